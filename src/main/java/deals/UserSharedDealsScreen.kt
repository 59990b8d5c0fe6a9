/*
 * Compose screen listing the deals a given user has shared. It passes the user to a Hilt-provided
 * view model, sends one screen-view analytics event, and renders the view model's paged deals in
 * the shared item list. Analytics parameter names and the screen name are read from config keys.
 */
package deals

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems

import app.analytics.AnalyticsHub
import app.bindingutils.getConfigString
import app.ui.compose.AppItemListScreen

import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.ui.userProfile.shares.UserSharedDealsViewModel

@Composable
fun UserSharedDealsScreen(userDto: UserDto, analyticsManager: AnalyticsHub){
    // The user is assigned on every recomposition, before the paged deals are requested below.
    val viewModel = hiltViewModel<UserSharedDealsViewModel>().apply { this.userDto = userDto }
    // Keyed on Unit, this runs once when the screen enters composition, not again if userDto
    // changes later.
    LaunchedEffect(Unit) {

        val eventParamMap = mutableMapOf<String, Any>()
        eventParamMap[getConfigString("analytics.screen.profile.view.param.user_id", PageManager.ANALYTICSPAGEMANAGER)] = userDto.id
        val username = userDto.username
        // The username parameter is sent only when it is non-blank; the user id is always
        // included.
        if (!username.isNullOrBlank()) {
            eventParamMap[getConfigString("analytics.screen.profile.view.param.user_name", PageManager.ANALYTICSPAGEMANAGER)] = username
        }

        analyticsManager.trackScreenView(
            screenName = getConfigString("analytics.screen.userprofile.shared.deals", PageManager.ANALYTICSPAGEMANAGER),
            screenClass = "UserSharedDealsScreen",
            eventParams = eventParamMap
        )
    }

    // The source tag tells the shared list screen which screen its items came from.
    AppItemListScreen(pagingItems = viewModel.pagedDeals().collectAsLazyPagingItems(),
        analyticsManager = analyticsManager,
        source = "user_shared_deals")
}
