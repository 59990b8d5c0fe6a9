/*
 * Shows a search screen with a toolbar search field, a two-tab row and a pager that switches
 * between deal results and user results. Text typed in the toolbar updates a remembered query,
 * which both result pages read. Each new non-blank query value also logs an analytics event. The
 * tabs and the pager share one pager state, so tapping a tab scrolls the pager and swiping changes
 * the selected tab.
 */
package app.search.result

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import app.analytics.AnalyticsHub
import app.bindingutils.getConfigString
import app.search.SearchDealScreen
import app.ui.appbar.appScreenWSearch
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.TagDto
import kotlinx.coroutines.launch
import search.SearchUserScreen

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun SearchScreen(
    initialQuery: String? = null,
    tag: TagDto? = null,
    onBackClicked: () -> Unit,
    analyticsManager: AnalyticsHub,
) {
    // The page count of 2 must match the two tabs and the two branches of the pager's when.
    val pagerState = rememberPagerState { 2 }
    val coroutineScope = rememberCoroutineScope()
    // A null initial query becomes an empty string, so the pages stay hidden until the user types,
    // unless a tag is given.
    var query by remember { mutableStateOf(initialQuery ?: "") }

    // Remembered so the config lookup runs once while the screen stays composed, not on every
    // recomposition.
    val hint = remember {
        getConfigString(
            "search.hint.toolbar",
            PageManager.SEARCHPAGEMANAGER,
        )
    }
    // Example: an initial query of "" with a tag named "sale" gives "#sale", and with both null
    // the title is empty.
    val title =
        initialQuery?.takeIf { it.isNotEmpty() } ?: tag?.let { "#${it.name}" } ?: ""
    // Keyed on the query, so the effect reruns on each change of the query.
    LaunchedEffect(query) {
        if (query.isNotBlank()) {
            analyticsManager.trackEvent("search", mapOf("search_key" to query))
        }
    }

    appScreenWSearch(
        hint = hint,
        title = title,
        hasBackButton = true,
        onBackButtonClicked = onBackClicked,
        onSearchTextChange = { query = it },
        launchKeyBoard = false,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TabRow(
                selectedTabIndex = pagerState.currentPage,
            ) {
                Tab(
                    selected = pagerState.currentPage == 0,
                    onClick = { coroutineScope.launch { pagerState.animateScrollToPage(0) } },
                    text = SearchScreenSingletons.dealTabLabel,
                )
                Tab(
                    selected = pagerState.currentPage == 1,
                    onClick = { coroutineScope.launch { pagerState.animateScrollToPage(1) } },
                    text = SearchScreenSingletons.userTabLabel,
                )
            }
            // Checks emptiness rather than blankness, so a whitespace-only query shows the pages
            // but is not tracked.
            if (query.isNotEmpty() || tag != null) {
                HorizontalPager(state = pagerState) { page ->
                    when (page) {
                        0 -> SearchDealScreen(
                            keyword = query,
                            tag = tag,
                            analyticsManager = analyticsManager,
                        )
                        1 -> SearchUserScreen(query = query, analyticsManager = analyticsManager)
                    }
                }
            }
        }
    }
}
