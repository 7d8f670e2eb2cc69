/*
 * Maps each internal reflection Variance constant to its VarianceKind; the when is exhaustive
 * without an else.
 */
package app.variance

import kotlin.reflect.jvm.internal.impl.types.Variance

internal fun Variance.toVariance(): VarianceKind =
    when (this) {
        Variance.INVARIANT -> VarianceKind.INV
        Variance.IN_VARIANCE -> VarianceKind.IN
        Variance.OUT_VARIANCE -> VarianceKind.OUT
    }
