/*
 * Shows one user's followers as a paged list. It takes the follower view model from Hilt, points
 * it at the given user, and hands its paged flow to the shared paging screen. Separator entries
 * become ad banners, and user entries become follow rows. Each row receives onFollowSuccess as its
 * follow callback and onFollowFailed as its unfollow callback.
 */
package app.userfollowers

import com.torrorix.hotdeals.ui.myFollow.followListItem.FollowListItem
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import app.ui.compose.AdBannerItem
import app.ui.compose.AdPlacement
import app.ui.compose.GenericPagingScreen as genericPagingScreen
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.ui.searchResult.user.SearchUserListItem
import com.torrorix.hotdeals.ui.userFollow.follower.UserFollowerViewModel

/** The followers of user, with a follow button on each row. */
@Composable
fun UserFollowersScreen(
    user: UserDto,
    onFollowSuccess: ((UserDto) -> Unit)? = null,
    onFollowFailed: ((UserDto) -> Unit)? = null,
) {
    // The user is assigned on every recomposition, before pagedItems is read below.
    val followerViewModel = hiltViewModel<UserFollowerViewModel>().also { vm -> vm.userDto = user }
    genericPagingScreen(
        pagingItems = followerViewModel.pagedItems.collectAsLazyPagingItems(),
        itemContent = {
            when (val item = it) {
                // Separator is matched as a single object. Any item that matches no branch draws
                // nothing.
                SearchUserListItem.Separator -> AdBannerItem(placement = AdPlacement.USER_FOLLOWER_SCREEN_ITEM_LIST)
                is SearchUserListItem.Item -> FollowListItem(item.dto, onFollow = onFollowSuccess, onUnfollow = onFollowFailed)
                else -> {}
            }
        }
    )
}
