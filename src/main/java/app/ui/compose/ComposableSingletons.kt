/*
 * Keeps fixed composable lambdas as properties of one object, so callers reuse the same instances.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.placeholders.DealItemShimmer

// Composable lambdas shared by GenericPagingScreen.
object ComposableSingletons {

    /**
     * Takes no receiver, unlike the two lazy item lambdas below.
     */
    val shimmerItem: @Composable () -> Unit = {
        DealItemShimmer()
    }

    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        AppListLoadingMore()
    }

    val endItem: @Composable LazyItemScope.() -> Unit = {
        AppListNoContent()
    }
}
