/*
 * Builds a paged follower list for one user, then reshapes each emitted PagingData in two stages.
 * MappedPagingFlow wraps every UserDto as a numbered item, and SeparatedPagingFlow inserts banner
 * separators using two remote config values. userDto must be assigned before collection starts,
 * because the paging source factory reads it.
 */
package com.torrorix.hotdeals.ui.userFollow.follower

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import app.config.PageConfig
import app.repository.CategoryRepository
import app.repository.UserProfileRepository
import userpaging.UserFollowPagingSource
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.ui.BaseViewModel
import com.torrorix.hotdeals.ui.searchResult.user.SearchUserListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserFollowerViewModel(
    private val categoryRepository: CategoryRepository,
    val userRepository: UserProfileRepository,
    cmsManager: PageConfig,
) : BaseViewModel() {
    private val pageSize = 10

    /**
     * Must be set before pagedItems is collected, or the paging source factory throws on the
     * unassigned property.
     */
    lateinit var userDto: UserDto

    val isShowTopBanner = cmsManager.getBoolean(
        PageManager.GENERALPAGEMANAGER,
        "ads.userfollower.user.show.topbanner"
    )
    /**
     * Number of items between banner separators, defaulting to 10 when the config gives no value.
     */
    val bannerStep = cmsManager.getInt(
        PageManager.GENERALPAGEMANAGER, "ads.userfollower.user.banner.item.step",
        10
    )

    /**
     * Every load, the first too, asks for one page, so with pageSize 10 it fetches 10 items.
     */
    private val flow = Pager(
        config = PagingConfig(pageSize, enablePlaceholders = true, initialLoadSize = pageSize),
        pagingSourceFactory = {
            UserFollowPagingSource(userRepository, userDto)
        }
    ).flow

    /**
     * The view model itself is passed in so the separator step reads isShowTopBanner and
     * bannerStep from it.
     */
    val pagedItems: Flow<PagingData<SearchUserListItem>> =
        SeparatedPagingFlow(MappedPagingFlow(flow), this)


    class MappedPagingFlow(private val source: Flow<PagingData<UserDto>>) :
        Flow<PagingData<SearchUserListItem.Item>> {
        override suspend fun collect(collector: FlowCollector<PagingData<SearchUserListItem.Item>>) {
            source.collect(MapCollector(collector))
        }

        class MapCollector(private val collector: FlowCollector<PagingData<SearchUserListItem.Item>>) :
            FlowCollector<PagingData<UserDto>> {
            override suspend fun emit(value: PagingData<UserDto>) {
                // The counter is local to each emitted PagingData, so indices restart at 0 for
                // each new emission and follow the order in which the mapping lambda runs.
                var index = 0
                collector.emit(value.map {
                    SearchUserListItem.Item(it, index++)
                })
            }
        }
    }

    class SeparatedPagingFlow(
        private val source: Flow<PagingData<SearchUserListItem.Item>>,
        private val model: UserFollowerViewModel,
    ) :
        Flow<PagingData<SearchUserListItem>> {
        override suspend fun collect(collector: FlowCollector<PagingData<SearchUserListItem>>) {
            source.collect(SeparatorCollector(collector, model))
        }

        class SeparatorCollector(
            private val collector: FlowCollector<PagingData<SearchUserListItem>>,
            private val model: UserFollowerViewModel,
        ) :
            FlowCollector<PagingData<SearchUserListItem.Item>> {
            override suspend fun emit(value: PagingData<SearchUserListItem.Item>) {
                // insertSeparators calls the lambda for each adjacent pair, with before set to
                // null at the list head and after set to null at the tail; returning null adds
                // nothing.
                collector.emit(value.insertSeparators { before, after ->
                    when {
                        before == null && after == null -> {
                            // list is empty. no separators to add
                            null
                        }
                        // At the head, only isShowTopBanner decides. Further on, with bannerStep
                        // 10, items with index 9, 19 and 29 give (index + 1) % 10 == 0, so a
                        // separator follows them.
                        before == null && model.isShowTopBanner
                        // top banner before the first item
                        -> SearchUserListItem.Separator
                        (before != null && (before.index + 1) % model.bannerStep == 0)
                        // add a separator after every bannerStep items
                        -> SearchUserListItem.Separator
                        else -> {
                            // no separators
                            null
                        }
                    }
                })
            }
        }
    }
}
