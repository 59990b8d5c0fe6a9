/*
 * Holds a reusable composable lambda that shows `GenericListShimmer`.
 */
package app.ui.placeholders

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    val shimmerContent: @Composable () -> Unit = { GenericListShimmer() }
}
