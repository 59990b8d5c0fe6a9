/*
 * Builds the paged list of a user's shared deals with banner ads mixed in. Each page from
 * DealPagingSource is first wrapped so that every item carries a running index. Separators are
 * then added: a BannerAd at the top when showTopBanner is set, and one after every bannerStep
 * items. userDto must be assigned before the flow is collected, because the paging source factory
 * reads it only at collection time.
 */
package com.torrorix.hotdeals.ui.userProfile.shares

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.core.model.model.dealitemlist.ItemDto
import com.torrorix.hotdeals.ui.DisposableViewModel
import app.config.PageConfig
import deals.DealPagingSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.home.deals.DealsListItem as DealsListData
import app.home.deals.DealsListItem.ItemWithIndex
import app.repository.DataSourceAccess

class UserSharedDealsViewModel(
    val dealRepository: DataSourceAccess,
    private val cmsManager: PageConfig,
) : DisposableViewModel() {
    /**
     * Must be set before pagedDeals() is first collected, or the source factory throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userDto: UserDto

    var showTopBanner: Boolean = cmsManager.getBoolean(PageManager.GENERALPAGEMANAGER, "ads.userprofile.shareddeals.show.topbanner")
        private set
    /**
     * Used as a modulus in the separator rule, so it must be non-zero.
     */
    var bannerStep = cmsManager.getInt(PageManager.GENERALPAGEMANAGER,
        "ads.userprofile.shareddeals.banner.item.step", 10)
        private set
    private val pageSize: Int = 10

    /**
     * The factory lambda runs once for each new PagingSource, so every refresh reads userDto
     * again.
     */
    private val pagedDeals = Pager(
        PagingConfig(pageSize = pageSize, enablePlaceholders = true, initialLoadSize = pageSize),
    ) { DealPagingSource(dealRepository, userDto) }
                                .flow
                                .mapWithIndex()
                                .separated(this)

    private class SeparatedPagingFlow(private val flow: Flow<PagingData<ItemWithIndex>>, private val model: UserSharedDealsViewModel) : Flow<PagingData<DealsListData>> {
        override suspend fun collect(collector: FlowCollector<PagingData<DealsListData>>) {
            flow.collect(SeparatedPagingCollector(collector, model))
        }
        private class SeparatedPagingCollector(private val collector: FlowCollector<PagingData<DealsListData>>, private val model: UserSharedDealsViewModel) : FlowCollector<PagingData<ItemWithIndex>>{
            override suspend fun emit(value: PagingData<ItemWithIndex>) {
                // Rules are checked in order: an empty list gets no top banner. With bannerStep
                // 10, previous.index 9 gives (9+1)%10 == 0, so a banner follows the 10th, 20th, …
                // items.
                collector.emit(value.insertSeparators { previous, next ->
                        when {
                            previous == null && next == null -> {
                                // no separators to add between non-existing previous and next
                                null
                            }

                            (model.showTopBanner && previous == null) || (previous != null && ((previous.index + 1) % model.bannerStep) == 0) -> {
                                // add one at the top if enabled, and after every bannerStep items
                                DealsListData.BannerAd
                            }

                            else -> {
                                // no separators elsewhere
                                null
                            }
                        }
                })
            }
        }
    }

    private class MappedPagingFlow(private val flow: Flow<PagingData<ItemDto>>) : Flow<PagingData<ItemWithIndex>> {
        override suspend fun collect(collector: FlowCollector<PagingData<ItemWithIndex>>) {
            flow.collect(MappedPagingCollector(collector))
        }

        private class MappedPagingCollector(private val collector: FlowCollector<PagingData<ItemWithIndex>>) : FlowCollector<PagingData<ItemDto>> {
            override suspend fun emit(value: PagingData<ItemDto>) {
                // The counter starts at 0 for each new PagingData. It is shared by every page of
                // that PagingData and goes up each time map's transform runs.
                var index = 0
                collector.emit(value.map { ItemWithIndex(it, index++) })
            }

        }
    }

    private fun Flow<PagingData<ItemDto>>.mapWithIndex(): Flow<PagingData<ItemWithIndex>> {
        return MappedPagingFlow(this)
    }

    private fun Flow<PagingData<ItemWithIndex>>.separated(model: UserSharedDealsViewModel): Flow<PagingData<DealsListData>> {
        return SeparatedPagingFlow(this, model)
    }

    /**
     * Returns the same flow instance on every call.
     */
    fun pagedDeals() = pagedDeals

}
