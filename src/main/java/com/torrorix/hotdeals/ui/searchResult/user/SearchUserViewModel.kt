/*
 * Builds the paged row stream for the user search screen. A Pager loads users for the current
 * query, one wrapper flow tags each user with its load-order position, and a second inserts banner
 * rows using two page settings read once at construction. Each PagingData emitted is rewrapped as
 * it passes through.
 */
package com.torrorix.hotdeals.ui.searchResult.user

import androidx.lifecycle.MutableLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import app.config.PageConfig
import app.repository.UserProfileRepository
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.ui.DisposableViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import search.SearchUserPagingSource

class SearchUserViewModel(
    val userRepository: UserProfileRepository,
    private val cmsManager: PageConfig
) : DisposableViewModel() {
    private val resultLiveData = MutableLiveData<Any>()
    private val pageSize = 10
    /**
     * Read each time the Pager asks its factory for a new paging source, so a new value only
     * applies to sources created after it is set.
     */
    var query: String = ""

    val showTopBanner: Boolean = cmsManager.getBoolean(PageManager.GENERALPAGEMANAGER, "ads.search.user.show.topbanner")
    /**
     * Spacing between banners, in users; 10 is passed as the fallback. It must be non-zero, since
     * it is used as a modulus when placing banners.
     */
    val bannerStep: Int = cmsManager.getInt(PageManager.GENERALPAGEMANAGER, "ads.search.user.banner.item.step", 10)

    class MappedUserFlow(private val flow: Flow<PagingData<UserDto>>) : Flow<PagingData<SearchUserListItem.Item>> {
        class MappedUserCollector(private val collector: FlowCollector<PagingData<SearchUserListItem.Item>>) : FlowCollector<PagingData<UserDto>> {
            override suspend fun emit(value: PagingData<UserDto>) {
                // Each emitted page set is numbered from zero
                var index = 0
                // The lambda captures one counter, so users are numbered in the order map sees
                // them, and the banner spacing relies on that numbering.
                val data = value.map { SearchUserListItem.Item(it, index++) }
                collector.emit(data)
            }
        }

        override suspend fun collect(collector: FlowCollector<PagingData<SearchUserListItem.Item>>) {
            flow.collect(MappedUserCollector(collector))
        }
    }

    class SeparatedUserFlow(private val flow: Flow<PagingData<SearchUserListItem.Item>>, private val model: SearchUserViewModel) : Flow<PagingData<SearchUserListItem>> {
        class SeparatedUserCollector(private val collector: FlowCollector<PagingData<SearchUserListItem>>, private val model: SearchUserViewModel) : FlowCollector<PagingData<SearchUserListItem.Item>> {
            override suspend fun emit(value: PagingData<SearchUserListItem.Item>) {
                // Banner at the top (if enabled) and after every bannerStep users
                val data = value.insertSeparators { before: SearchUserListItem.Item?, after: SearchUserListItem.Item? ->
                    if (before == null && after == null) {
                        // With no neighbour on either side, as in an empty list, no banner is
                        // added.
                        return@insertSeparators null
                    } else if (
                        (
                            model.showTopBanner && before == null
                            ) || (
                            before != null &&
                                (before.index + 1) % model.bannerStep == 0
                            )
                        ) {
                        // Example with bannerStep 10: the user with index 9 gives (9+1) % 10 == 0,
                        // so a banner goes between the 10th and 11th users; if the list ends right
                        // after such a user, the banner still appears at the end.
                        return@insertSeparators SearchUserListItem.Separator
                    }
                    return@insertSeparators null
                }
                collector.emit(data)
            }
        }

        override suspend fun collect(collector: FlowCollector<PagingData<SearchUserListItem>>) {
            flow.collect(SeparatedUserCollector(collector, model))
        }
    }

    /**
     * Pager output passes through MappedUserFlow, then SeparatedUserFlow; the first load is the
     * same 10 items as each later page.
     */
    val items: Flow<PagingData<SearchUserListItem>> =
        SeparatedUserFlow(
            MappedUserFlow(
                Pager(
                    config = PagingConfig(
                        pageSize = pageSize,
                        enablePlaceholders = true,
                        initialLoadSize = pageSize
                    ),
                    pagingSourceFactory = { SearchUserPagingSource(userRepository, searchKey = query) }
                ).flow
            ), this
        )
}
