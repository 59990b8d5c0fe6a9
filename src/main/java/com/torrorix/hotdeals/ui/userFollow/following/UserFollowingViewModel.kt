/*
 * Shows a paged list of the users that a given user follows, with banner slots mixed in. The Pager
 * builds a FollowerPagingSource from userRepository and userDto. Each emitted PagingData is first
 * wrapped into indexed SearchUserListItem.Item values, and then Separator entries are inserted
 * between them. userDto must be assigned before pagingFlow is collected, because the source
 * factory reads it at that point. The banner settings are read from cmsManager once, at
 * construction.
 */
package com.torrorix.hotdeals.ui.userFollow.following

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.ui.DisposableViewModel
import com.torrorix.hotdeals.ui.searchResult.user.SearchUserListItem
import app.config.PageConfig
import kotlinx.coroutines.flow.map
import app.userfollowing.FollowerPagingSource
import app.repository.CategoryRepository
import app.repository.UserProfileRepository

class UserFollowingViewModel(private val categoryRepository: CategoryRepository, val userRepository: UserProfileRepository, cmsManager: PageConfig) :
    DisposableViewModel() {
    /**
     * The paging source factory reads this field, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userDto: UserDto
    private val pageSize = 10
    var showTopBanner = cmsManager.getBoolean(PageManager.GENERALPAGEMANAGER, "ads.userfollowing.user.show.topbanner")
        private set
    /**
     * Defaults to 10 when the config has no value.
     */
    var bannerItemStep = cmsManager.getInt(PageManager.GENERALPAGEMANAGER, "ads.userfollowing.user.banner.item.step", 10)
        private set
    /**
     * Every load, the first too, asks for one page of 10 items.
     */
    val pagingFlow = Pager(
        config = PagingConfig(
            pageSize = pageSize,
            enablePlaceholders = true,
            initialLoadSize = pageSize,
        ),
        pagingSourceFactory = { FollowerPagingSource(userRepository, userDto) })
        .flow
        .map { pagingData ->
            // Number the items of each page data, starting from zero
            var index = 0
            // The counter belongs to one PagingData, so a new generation, such as after a refresh,
            // starts again at zero.
            pagingData.map {
                SearchUserListItem.Item(it, index++)
            }
        }
        .map { pagingData: PagingData<SearchUserListItem.Item> ->
            // Banner slot at the top (if enabled) and after every bannerItemStep items
            pagingData.insertSeparators { before: SearchUserListItem.Item?, after: SearchUserListItem.Item? ->
                when {
                    // An empty list gets no banner at all.
                    before == null && after == null -> {
                        null
                    }
                    showTopBanner && before == null -> {
                        SearchUserListItem.Separator
                    }
                    // With a step of 10, a separator follows the items at index 9, 19 and 29, that
                    // is after the 10th, 20th and 30th item, and also at the very end of the list
                    // when the count matches.
                    before != null && ((before.index + 1) % bannerItemStep == 0) -> {
                        SearchUserListItem.Separator
                    }
                    else -> {
                        null
                    }
                }
            }
        }
}
