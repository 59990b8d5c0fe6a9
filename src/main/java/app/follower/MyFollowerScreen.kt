/*
 * Shows followers in a paged list. The screen takes its view model from Hilt, collects pagedUsers
 * as lazy paging items, and hands them to GenericPagingScreen, which draws each entry through
 * itemContent.
 */
package app.follower

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import app.ui.compose.AdBannerItem
import app.ui.compose.AdPlacement
import app.ui.compose.GenericPagingScreen as genericPagingScreen
import com.torrorix.hotdeals.ui.myFollow.followListItem.FollowListItem
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.ui.myFollow.follower.MyFollowerViewModel
import com.torrorix.hotdeals.ui.searchResult.user.SearchUserListItem

/**
 * Lists followers paged from MyFollowerViewModel; both follow callbacks are optional and passed
 * straight to each row.
 */
@Composable
fun MyFollowerScreen(
    onFollowingChanged: ((UserDto) -> Unit)? = null,
    onUnfollowingChanged: ((UserDto) -> Unit)? = null
) {

    // hiltViewModel keeps one instance for the current navigation entry or activity, so a
    // recomposition reuses it rather than building a new one.
    val myFollowerViewModel = hiltViewModel<MyFollowerViewModel>()
    val pagedUsers = myFollowerViewModel.pagedUsers.collectAsLazyPagingItems()
    genericPagingScreen(
        pagedUsers,
        itemContent = {
            when (it) {
                // A Separator entry draws an ad banner, and any other entry that is not an Item
                // draws nothing.
                SearchUserListItem.Separator -> {
                    AdBannerItem(placement = AdPlacement.MY_FOLLOWER_SCREEN_ITEM_LIST)
                }
                is SearchUserListItem.Item -> FollowListItem(it.dto, onFollowingChanged, onUnfollowingChanged)
                else -> Unit
            }
        }
    )
}
