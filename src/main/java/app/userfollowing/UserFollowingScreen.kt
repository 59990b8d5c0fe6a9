/*
 * Shows a paged list of users for the given user. It takes a Hilt view model, sets the user on it,
 * then collects its paging flow into GenericPagingScreen. Each entry is drawn by type: a Separator
 * becomes an ad banner, an Item becomes a FollowListItem wired to the optional callbacks, and any
 * other entry draws nothing.
 */
package app.userfollowing

import com.torrorix.hotdeals.ui.myFollow.followListItem.FollowListItem
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import app.ui.compose.AdBannerItem
import app.ui.compose.AdPlacement
import app.ui.compose.GenericPagingScreen as genericPagingScreen
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.ui.searchResult.user.SearchUserListItem
import com.torrorix.hotdeals.ui.userFollow.following.UserFollowingViewModel

@Composable
fun UserFollowingScreen(
    user: UserDto,
    onFollowSuccess: ((UserDto) -> Unit)? = null,
    onFollowFailed: ((UserDto) -> Unit)? = null,
) {
    // This runs on every recomposition. The view model instance is kept across recompositions, so
    // userDto is set again each time.
    val followingViewModel = hiltViewModel<UserFollowingViewModel>().also({ vm -> vm.userDto = user })
    // collectAsLazyPagingItems turns the flow into state that recomposes as pages load.
    genericPagingScreen(
        pagingItems = followingViewModel.pagingFlow.collectAsLazyPagingItems(),
        itemContent = {
            when (val item = it) {
                // Separator is matched by equality, while Item needs a type check so its dto can
                // be read.
                SearchUserListItem.Separator -> AdBannerItem(placement = AdPlacement.MY_FOLLOWING_SCREEN_ITEM_LIST)

                is SearchUserListItem.Item -> FollowListItem(
                    item.dto,
                    onFollow = onFollowSuccess,
                    onUnfollow = onFollowFailed
                )

                else -> {}
            }
        }
    )

}
