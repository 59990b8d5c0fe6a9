/*
 * Builds the paged deal list for the For Me screen with banner ads mixed in. A Pager over
 * ForMePagingSource yields ItemDto pages; MappedFlow tags each item with its position, and
 * SeparatedFlow inserts BannerAd entries based on those positions. Both wrappers change data only
 * while it is being collected, so nothing loads until the UI collects items. Banner and page-size
 * settings are read from PageConfig when the view model is built.
 */
package com.torrorix.hotdeals.ui.home.forme

import androidx.compose.material.ExperimentalMaterialApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import app.config.PageConfig
import app.home.deals.DealsListItem
import app.home.forme.ForMePagingSource
import app.repository.DataSourceAccess
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.dealitemlist.ItemDto
import com.torrorix.hotdeals.ui.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@ExperimentalMaterialApi
class ForMeViewModel(
    val dealRepository: DataSourceAccess,
    private val cmsManager: PageConfig,
) : BaseViewModel() {
    var showTopBanner: Boolean = cmsManager.getBoolean(PageManager.GENERALPAGEMANAGER, "ads.forme.show.topbanner")
        private set
    var bannerStep: Int = cmsManager.getInt(PageManager.GENERALPAGEMANAGER, "ads.forme.banner.item.step", 5)
        private set

    /**
     * Declared before init so the PagingConfig built there sees the configured size rather than 0.
     */
    private var pageSize = cmsManager.getInt(PageManager.HOMEPAGEMANAGER, "home.list.page.item.size", 10)

    val items: Flow<PagingData<DealsListItem>>

    init {
        val config = PagingConfig(pageSize, initialLoadSize = pageSize)

        val flow: Flow<PagingData<ItemDto>> = Pager(config) { ForMePagingSource(dealRepository) }.flow
        val mappedFlow = MappedFlow(flow)
        // Indexing must happen before separators, because SeparatedFlow relies on
        // ItemWithIndex.index to place banners.
        items = SeparatedFlow(mappedFlow)
    }

    private class MappedFlow(
        private val flow: Flow<PagingData<ItemDto>>,
    ) : Flow<PagingData<DealsListItem.ItemWithIndex>> {
        override suspend fun collect(collector: FlowCollector<PagingData<DealsListItem.ItemWithIndex>>) {
            flow.collect(MappedCollector(collector))
        }

        private class MappedCollector(
            private val collector: FlowCollector<PagingData<DealsListItem.ItemWithIndex>>,
        ) : FlowCollector<PagingData<ItemDto>> {
            override suspend fun emit(value: PagingData<ItemDto>) {
                // Each emitted PagingData gets a fresh counter, so indices restart at 0 and rise
                // in the order map transforms the items.
                var index = 0
                val mappedData = value.map {
                    DealsListItem.ItemWithIndex(
                        it,
                        index++,
                    )
                }
                collector.emit(mappedData)
            }
        }
    }

    /**
     * Inner so the separator lambda can read showTopBanner and bannerStep from the view model.
     */
    private inner class SeparatedFlow(
        private val flow: Flow<PagingData<DealsListItem.ItemWithIndex>>,
    ) : Flow<PagingData<DealsListItem>> {
        override suspend fun collect(collector: FlowCollector<PagingData<DealsListItem>>) {
            flow.collect(SeparatedCollector(collector))
        }

        private inner class SeparatedCollector(
            private val collector: FlowCollector<PagingData<DealsListItem>>,
        ) : FlowCollector<PagingData<DealsListItem.ItemWithIndex>> {
            /**
             * With bannerStep 5, the item at index 4 gives (4 + 1) % 5 == 0, so a banner follows
             * it, and another follows index 9. The both-null case returns null, so a list with no
             * items gets no banner.
             */
            override suspend fun emit(value: PagingData<DealsListItem.ItemWithIndex>) {
                // Banner ad at the top (if enabled) and after every bannerStep items
                val data: PagingData<DealsListItem> = value.insertSeparators { before, after ->
                    when {
                        (before == null && after == null) -> null
                        (showTopBanner && before == null) || (before != null && (before.index + 1) % bannerStep == 0) -> DealsListItem.BannerAd
                        else -> null
                    }
                }
                collector.emit(data)
            }
        }
    }
}
