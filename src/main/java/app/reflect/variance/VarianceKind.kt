package app.reflect.variance

/** Variance of a type projection: invariant, in or out. */
enum class VarianceKind { INV, IN, OUT }
