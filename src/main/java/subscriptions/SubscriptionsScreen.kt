/*
 * Shows two subscription pages under a tab row, both driven by one pager state. The row's
 * selection follows the pager's current page, and tapping a tab animates the pager to that page on
 * a composition-scoped coroutine. Tab titles are config strings looked up by key, and both pages
 * receive the same analytics hub.
 */
package subscriptions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import app.analytics.AnalyticsHub
import app.bindingutils.getConfigString
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.ui.subscriptions.category.SubscriptionsCategoriesScreen
import kotlinx.coroutines.launch
import ui.subscriptions.tag.SubscriptionsTagScreen

/** The subscriptions tab: categories and tags, one page each. */
@Composable
fun SubscriptionsScreen(analyticsManager: AnalyticsHub) {
    // These are config keys, not display text. Their count sets the number of pages, and their
    // order must match the page branches below.
    val titles = listOf("subscriptions.tab.category", "subscriptions.tab.tag")
    val pagerState = rememberPagerState { titles.size }
    // animateScrollToPage suspends, so the tab click launches it in this scope, which is cancelled
    // when the screen leaves composition.
    val scope = rememberCoroutineScope()
    Column {
        // The selection reads currentPage, so a swipe also moves the tab indicator.
        TabRow(selectedTabIndex = pagerState.currentPage) {
            titles.forEachIndexed { index, key ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                    text = { Text(getConfigString(key, PageManager.SUBSCRIPTIONSPAGEMANAGER)) },
                )
            }
        }
        // Page 0 is categories, and every other index falls to tags, so a third title would show
        // the tag page again.
        HorizontalPager(state = pagerState) { page ->
            if (page == 0) {
                SubscriptionsCategoriesScreen(analyticsManager = analyticsManager)
            } else {
                SubscriptionsTagScreen(analyticsManager = analyticsManager)
            }
        }
    }
}
