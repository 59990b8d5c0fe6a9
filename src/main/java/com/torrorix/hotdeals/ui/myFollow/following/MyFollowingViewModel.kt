/*
 * Builds the paged list for the following screen by turning each UserDto from FollowerPagingSource
 * into a numbered SearchUserListItem.Item and then inserting Separator banner slots between those
 * items. The Pager's raw flow goes through FollowingPagingFlow, which assigns the indexes, and
 * then through SeparatedPagingFlow, which places the separators. Banner settings are read from
 * PageConfig once, at construction. Collection reads them later through the view model reference,
 * so both values are fixed before any page is shown.
 */
package com.torrorix.hotdeals.ui.myFollow.following

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import app.config.PageConfig
import app.following.FollowerPagingSource
import app.repository.CategoryRepository
import app.repository.UserProfileRepository
import app.user.UserSession
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.ui.DisposableViewModel
import com.torrorix.hotdeals.ui.searchResult.user.SearchUserListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MyFollowingViewModel(
    private val categoryRepository: CategoryRepository,
    val userRepository: UserProfileRepository,
    cmsManager: PageConfig,
    private val userManager: UserSession
) : DisposableViewModel() {

    var isShowTopBanner: Boolean
        private set
    var bannerStep: Int
        private set

    init {
        // No fallback is passed here, so whatever getBoolean yields for a missing key decides
        // whether a separator sits above the first item.
        isShowTopBanner = cmsManager.getBoolean(
            PageManager.GENERALPAGEMANAGER,
            "ads.myfollowing.user.show.topbanner"
        )

        // The step drives a modulo in SeparatedPagingFlow, so it must be non-zero once collection
        // starts.
        bannerStep = cmsManager.getInt(
            PageManager.GENERALPAGEMANAGER,
            "ads.myfollowing.user.banner.item.step",
            10
        )
    }

    private val loading = MutableLiveData<Boolean>()
    private val message = MutableLiveData<String>()

    private val refreshTrigger = MutableLiveData<Unit>()
    private val refreshEvents: LiveData<Unit> = refreshTrigger

    private val pageSize = 10

    val followingPages: Flow<PagingData<SearchUserListItem>>

    /**
     * Plain Flow wrapper that keeps paging intact while giving each user a position index used for
     * banner spacing.
     */
    private class FollowingPagingFlow(
        private val followerFlow: Flow<PagingData<UserDto>>
    ) : Flow<PagingData<SearchUserListItem.Item>> {
        override suspend fun collect(collector: FlowCollector<PagingData<SearchUserListItem.Item>>) {
            followerFlow.collect { pagingData ->
                var index = 0
                // The counter is created per PagingData emission, so each refreshed generation
                // numbers its items again from 0, in the order map transforms them.
                val mappedData = pagingData.map {
                    SearchUserListItem.Item(
                        dto = it,
                        index = index++
                    )
                }

                collector.emit(mappedData)
            }
        }
    }

    init {
        // Every load, the first too, fetches pageSize = 10 items.
        val flow = Pager(
            config = PagingConfig(
                pageSize = pageSize,
                enablePlaceholders = true,
                initialLoadSize = pageSize
            ),
            pagingSourceFactory = { FollowerPagingSource(userRepository) }
        ).flow
        val itemsFlow = FollowingPagingFlow(flow)

        // Passing this lets the separator lambda read isShowTopBanner and bannerStep at collection
        // time.
        followingPages = SeparatedPagingFlow(
            itemsFlow,
            this
        )
    }
    private class SeparatedPagingFlow(
        private val followerFlow: Flow<PagingData<SearchUserListItem.Item>>,
        private val viewModel: MyFollowingViewModel
    ) : Flow<PagingData<SearchUserListItem>> {
        override suspend fun collect(collector: FlowCollector<PagingData<SearchUserListItem>>) {
            followerFlow.collect { pagingData ->
                // Banner slot at the top when enabled, and after every bannerStep-th item
                val processedData = pagingData.insertSeparators { before, after ->
                    when {
                        // An empty list gets no separator at all, not even the top one.
                        before == null && after == null -> null
                        viewModel.isShowTopBanner && before == null -> SearchUserListItem.Separator
                        // Example with bannerStep 10: the item at index 9 gives (9 + 1) % 10 == 0,
                        // so a separator follows the tenth user, then the twentieth, and so on.
                        // This also applies when after is null, so a list ending exactly on a
                        // multiple gets a trailing slot.
                        before != null && (before.index + 1) % viewModel.bannerStep == 0 -> SearchUserListItem.Separator
                        else -> null
                    }
                }

                collector.emit(processedData)
            }
        }
    }



}
