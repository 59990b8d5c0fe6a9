/*
 * Shows the shared deals from MySharedDealsViewModel's paging data in the shared item list screen,
 * tagged with the source "my_shared_deals". It records one screen view on entry, using a
 * configured screen name.
 */
package app.deal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import app.ui.compose.AppItemListScreen
import app.analytics.AnalyticsHub
import app.bindingutils.getConfigString
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.ui.myProfile.bottom.mySharedDeals.MySharedDealsViewModel

@Composable
fun MySharedDealsScreen(
    user: UserDto?,
    analyticsManager: AnalyticsHub
) {


    val model: MySharedDealsViewModel = hiltViewModel()

    // Keyed on Unit, this runs once when the screen enters composition, not on each recomposition.
    LaunchedEffect(Unit, ) {
        analyticsManager.trackScreenView(
            getConfigString("analytics.screen.profile.shared.deals", PageManager.ANALYTICSPAGEMANAGER),
            screenClass = "MySharedDealsScreen"
        )
    }



    AppItemListScreen(
        pagingItems = model.pagingData.collectAsLazyPagingItems(),
        analyticsManager = analyticsManager,
        source = "my_shared_deals"
    )
}
