/*
 * Renders a paged list from a LazyPagingItems source inside a pull-to-refresh box, showing each
 * loaded item followed by a divider, then at most one trailing status row picked from the refresh
 * and append load states. The three small composables above supply those rows: an error row with a
 * retry callback, a loading-more spinner and an empty-result message. Pulling down, or tapping
 * retry after a failed refresh, calls refresh. Tapping retry after a failed append calls retry
 * instead, so only the failed load is repeated. The list state is shared with a scroll-to-top
 * button drawn over the list.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.ui.appbar.AppButtonPrimary
import app.ui.theme.AppDimens
import app.ui.icons.ScrollToTopButton
import app.ui.placeholders.LoadingIndicator
import com.torrorix.hotdeals.core.ui.compose.components.dialog.AppLoadingDialogContent

/**
 * The caller supplies the button action, so the same row can trigger either a full refresh or a
 * retry of the failed load.
 */
@Composable
fun AppListLoadError(retry: () -> Unit) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppDimens.contentPadding)
    ) {
        Text("Bir Hata Oluştu", style = MaterialTheme.typography.bodyMedium)
        AppButtonPrimary(retry, text = "Tekrar Dene")
    }
}


@Composable
fun AppListLoadingMore() {
    AppLoadingDialogContent(widthRatio = 0.25F)
}

@Composable
fun AppListNoContent() {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppDimens.contentPadding)
    ) {
        Text("Sonuç Bulunamadı", style = MaterialTheme.typography.bodyMedium)
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun <T : Any> GenericPagingScreen(
    pagingItems: LazyPagingItems<T>,
    connection: NestedScrollConnection? = null,
    indicatorSize: Int = 6,
    loadingContent: @Composable () -> Unit = {},
    itemContent: @Composable (item: T) -> Unit
) {
    // True only while a refresh load is in flight. It drives both the pull indicator's spinner and
    // the loading row chosen below.
    val swipeRefreshState =
        pagingItems.loadState.refresh is LoadState.Loading

    val state = rememberLazyListState()
    val pullRefreshState = rememberPullRefreshState(swipeRefreshState, {
        pagingItems.refresh()
    })
    val swipeRefreshModifier = Modifier
        .fillMaxSize()
        .pullRefresh(pullRefreshState)
    // When no connection is passed, an interop nested-scroll connection is used so the list can
    // cooperate with scrolling parents that are not written in Compose.
    Box(modifier = swipeRefreshModifier.nestedScroll(connection ?: rememberNestedScrollInteropConnection())) {
        LazyColumn(state = state) {
            // A slot whose item is not yet loaded (null) renders no content but still gets a
            // divider.
            items(pagingItems.itemCount) { index ->
                pagingItems[index]?.let { itemContent(it) }
                Divider()
            }

            when {
                pagingItems.loadState.refresh is LoadState.Loading -> {
                    item {
                        LoadingIndicator(indicatorSize = indicatorSize, loadingContent = loadingContent)
                    }
                }

                pagingItems.loadState.refresh is LoadState.Error -> {
                    item {
                        AppListLoadError { pagingItems.refresh() }
                    }
                }

                pagingItems.loadState.append is LoadState.Loading -> {
                    item {
                        AppListLoadingMore()
                    }
                }

                pagingItems.loadState.append is LoadState.Error -> {
                    item {
                        AppListLoadError { pagingItems.retry() }
                    }
                }

                // This is reached only when refresh is neither loading nor failed. Append must be
                // idle with end of pagination reached and zero items, so an empty result shows the
                // message, while a finished non-empty list shows nothing extra.
                pagingItems.loadState.append is LoadState.NotLoading && pagingItems.loadState.append.endOfPaginationReached && pagingItems.itemCount == 0 -> {
                    item {
                        AppListNoContent()
                    }
                }
            }
        }
        // Declared after the list so it is drawn over the top of the content.
        PullRefreshIndicator(
            swipeRefreshState,
            pullRefreshState,
            Modifier.align(Alignment.TopCenter),
            contentColor = MaterialTheme.colorScheme.primary
        )

        ScrollToTopButton(
            lazyListState = state,
            modifier = Modifier.align(Alignment.BottomEnd)
        )
    }
}
