/*
 * Renders each search result row: a separator becomes an ad banner in the user search list
 * placement, and an item shows its user through the follow list row.
 */
package com.torrorix.hotdeals.ui.searchResult.user

import androidx.compose.runtime.Composable
import app.ui.compose.AdBannerItem
import app.ui.compose.AdPlacement
import com.torrorix.hotdeals.ui.myFollow.followListItem.FollowListItem

object SearchUserComposables {
    val contentLambda = @Composable { row: SearchUserListItem ->
        when (row) {
            is SearchUserListItem.Separator -> {
                AdBannerItem(placement = AdPlacement.USER_SEARCH_ITEM_LIST)
            }
            is SearchUserListItem.Item -> {
                FollowListItem(user = row.dto)
            }
            else -> {
            }
        }
    }
}
