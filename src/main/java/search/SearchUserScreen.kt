/*
 * Shows paged user search results for a query and logs a screen view, passing the view model's
 * paging items to the generic paging screen with the user item content.
 */
package search

import app.analytics.AnalyticsHub
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import app.bindingutils.getConfigString
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.ui.searchResult.user.SearchUserComposables
import com.torrorix.hotdeals.ui.searchResult.user.SearchUserViewModel
import app.ui.compose.GenericPagingScreen as genericPagingScreen

@Composable
fun SearchUserScreen(query: String? = null, analyticsManager: AnalyticsHub) {
    // Keyed on Unit, so the screen view is logged once when the screen enters composition, not on
    // each recomposition.
    LaunchedEffect(Unit) {
        val TAG = getConfigString("analytics.screen.search.user", PageManager.ANALYTICSPAGEMANAGER)
        analyticsManager.trackScreenView(TAG, "SearchUserScreen")
    }
    val vm: SearchUserViewModel = hiltViewModel()
    vm.query = query ?: ""
    val items = vm.items.collectAsLazyPagingItems()
    genericPagingScreen(pagingItems = items,
        itemContent = SearchUserComposables.contentLambda)
}
