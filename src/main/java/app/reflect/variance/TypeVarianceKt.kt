/*
 * Maps each reflection Variance constant to its matching VarianceKind value.
 */
package app.reflect.variance

import app.reflect.types.Variance

public fun Variance.toKVariance(): VarianceKind = when (this) {
            Variance.INVARIANT -> VarianceKind.INV
            Variance.IN_VARIANCE -> VarianceKind.IN
            Variance.OUT_VARIANCE -> VarianceKind.OUT
        }
