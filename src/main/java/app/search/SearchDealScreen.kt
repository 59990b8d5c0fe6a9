/*
 * Shows a paged list of deals for either a keyword or a tag. The composable records a screen view,
 * passes whichever argument is present into the view model's live data, collects that view model's
 * keyword or tag paging flow, and hands the items to the shared list screen.
 */
package app.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import app.analytics.AnalyticsHub
import app.bindingutils.getConfigString
import app.ui.compose.AppItemListScreen
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.TagDto
import com.torrorix.hotdeals.ui.searchResult.deal.SearchDealViewModel

@Composable
fun SearchDealScreen(
    keyword: String? = null,
    tag: TagDto? = null,
    analyticsManager: AnalyticsHub
) {
    // With the Unit key this runs once when the screen enters composition, not again on
    // recomposition.
    LaunchedEffect(Unit) {
        analyticsManager.trackScreenView(
            getConfigString("analytics.screen.search.deal", PageManager.ANALYTICSPAGEMANAGER),
            "SearchDealScreen"
        )
    }

    val model = hiltViewModel<SearchDealViewModel>()

    // This runs on every recomposition; a null argument leaves the value from earlier calls in
    // place.
    keyword?.let {
        model.keywordLiveData.value = it
    }

    tag?.let {
        model.tagLiveData.value = it
    }

    // An empty keyword counts as missing, so the tag flow is used even though the empty string was
    // still assigned above.
    val items = if (!keyword.isNullOrEmpty()) {
        model.keywordDeals.collectAsLazyPagingItems()
    } else {
        model.tagDeals.collectAsLazyPagingItems()
    }

    AppItemListScreen(
        pagingItems = items,
        analyticsManager = analyticsManager,
        source = "search_deal"
    )
}
