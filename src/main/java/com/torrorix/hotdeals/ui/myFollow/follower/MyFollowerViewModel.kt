/*
 * Builds a paged stream of the user's followers for display. Pages come from FollowerPagingSource,
 * and each user is wrapped in an Item carrying a running index. Separator entries are then
 * inserted between items, with their placement driven by two page-config settings. Those settings
 * are read once at construction.
 */
package com.torrorix.hotdeals.ui.myFollow.follower

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import app.config.PageConfig
import app.follower.FollowerPagingSource
import app.repository.CategoryRepository
import app.repository.UserProfileRepository
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.ui.DisposableViewModel
import com.torrorix.hotdeals.ui.searchResult.user.SearchUserListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MyFollowerViewModel(
    private val categoryRepository: CategoryRepository,
    val userRepository: UserProfileRepository,
    private val cmsManager: PageConfig,
) : DisposableViewModel() {

    private val loadingState = MutableLiveData<Any> ()
    private val errorState = MutableLiveData<Any> ()

    // Banner ad placement settings
    val showTopBanner = cmsManager.getBoolean(PageManager.GENERALPAGEMANAGER, "ads.myfollower.user.show.topbanner")
    /**
     * Worked example: with bannerStep 10, a Separator follows the items whose indices are 9, 19,
     * 29 and so on. That places one after every tenth follower. If showTopBanner is true, another
     * Separator is placed above index 0.
     */
    val bannerStep = cmsManager.getInt(PageManager.GENERALPAGEMANAGER, "ads.myfollower.user.banner.item.step", 10)



    private val usersLiveData = MutableLiveData<Any> ()
    val users: LiveData<Any> = usersLiveData

    // Paging implementation
    private val pageSize = 10

    // users paging
    val pagedUsers: Flow<PagingData<SearchUserListItem>> = Pager(
        config = PagingConfig(
            pageSize,
            enablePlaceholders = true,
            initialLoadSize = pageSize
        ),
        pagingSourceFactory = {
            FollowerPagingSource(userRepository)
        }
    ).flow
        .map { pagingData ->
            var index = 0
            // The counter is local to each emitted PagingData. Numbering therefore restarts at
            // zero after every refresh and climbs as later pages are mapped. The separator step
            // depends on this numbering.
            pagingData.map { user ->
                SearchUserListItem.Item(user, index++)
            }
        }
        .map { pagingData ->
            pagingData.insertSeparators<SearchUserListItem.Item, SearchUserListItem> { before, after ->
                when {
                    // No banner if both items are null
                    before == null && after == null -> null
                    // Add banner at the top if enabled and this is the first item
                    showTopBanner && before == null -> SearchUserListItem.Separator
                    // Add banner every bannerStep items
                    before != null && (before.index + 1) % bannerStep == 0 -> SearchUserListItem.Separator
                    else -> null
                }
            }
        }


}
