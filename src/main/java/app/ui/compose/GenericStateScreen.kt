/*
 * Chooses what to draw from a UiState: an error row with retry, placeholder rows while loading, or
 * the caller's content given the success data.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import app.ui.placeholders.DealItemShimmer

@Composable
fun <T : Any> GenericStateScreen(
    state: UiState<T>?,
    retry: () -> Unit,
    footer: (@Composable () -> Unit)? = null,
    placeholderCount: Int = 6,
    content: @Composable (T) -> Unit
) {
    // A null state falls to else and draws nothing, and Loading ignores its flag, so six rows show
    // by default.
    when (state) {
        is UiState.Error -> AppListLoadError(retry)

        // Each loading row shows the given footer, or a shimmer placeholder when none is given.
        is UiState.Loading -> LazyColumn() {
            items(placeholderCount) {
                if (footer == null) {
                    DealItemShimmer()
                } else {
                    footer()
                }
            }
        }

        is UiState.Success -> content(state.data)
        else -> {}
    }
}
