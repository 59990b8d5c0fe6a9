/*
 * Shows the current user's followed accounts as a paging list, backed by the injected view model's
 * page flow. Each item is drawn by GenericPagingScreen: users become follow rows, and separators
 * become ad banners. The follow and unfollow callbacks are passed straight to each row.
 */
package app.following

import androidx.compose.runtime.Composable
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.compose.AdBannerItem
import app.ui.compose.AdPlacement
import app.ui.compose.GenericPagingScreen as genericPagingScreen
import com.torrorix.hotdeals.ui.myFollow.followListItem.FollowListItem
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.ui.myFollow.following.MyFollowingViewModel
import com.torrorix.hotdeals.ui.searchResult.user.SearchUserListItem

@Composable
fun MyFollowingScreen(onFollowingChanged: ((UserDto) -> Unit)? = null, onUnfollowingChanged: ((UserDto) -> Unit)? = null) {
    val model: MyFollowingViewModel = hiltViewModel()
    val lazyItems = model.followingPages.collectAsLazyPagingItems()

    genericPagingScreen(lazyItems) {
        // Any item that is neither a user item nor a separator draws nothing.
        when (it) {
            is SearchUserListItem.Item ->
                FollowListItem(
                    user = it.dto,
                    onFollow = onFollowingChanged,
                    onUnfollow = onUnfollowingChanged,
                )

            // The fixed placement ties each separator's banner to this screen's item list.
            SearchUserListItem.Separator -> {
                AdBannerItem(placement = AdPlacement.MY_FOLLOWING_SCREEN_ITEM_LIST)
            }

            else -> {}
        }
    }
}
