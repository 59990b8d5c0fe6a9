package app.reflect.types

/** kotlin-reflect's variance of a type argument or parameter. */
typealias Variance = kotlin.reflect.jvm.internal.impl.types.Variance
