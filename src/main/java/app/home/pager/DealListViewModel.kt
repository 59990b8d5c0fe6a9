/*
 * Builds the paged list of deals for one category and turns it into a stream with numbered items
 * and banner ad rows. A Pager loads ItemDto pages from DealsPagingSource. MappedPagingFlow wraps
 * each item with a running index. SeparatedPagingFlow then uses that index, together with the view
 * model's showTopBanner and bannerStep settings, to insert BannerAd rows. Both wrappers are cold,
 * so each collection of pagingFlow collects the Pager flow again and builds a fresh collector
 * chain.
 */
package app.home.pager

import androidx.lifecycle.MutableLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import app.config.PageConfig
import app.home.deals.DealsListItem
import app.repository.DataSourceAccess
import com.torrorix.hotdeals.core.model.model.CategoryDto
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.dealitemlist.ItemDto
import com.torrorix.hotdeals.ui.DisposableViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DealListViewModel @AssistedInject constructor(
    val dealRepository: DataSourceAccess,
    @Assisted private var categoryDto: CategoryDto,
    private var cmsManager: PageConfig,
) : DisposableViewModel() {

    val liveData: MutableLiveData<Any> = MutableLiveData<Any>()
    var pageSize = 10
    val showTopBanner = cmsManager.getBoolean(
        PageManager.GENERALPAGEMANAGER,
        "ads.homelist.show.topbanner"
    )

    val bannerStep = cmsManager.getInt(
        PageManager.GENERALPAGEMANAGER,
        "ads.homelist.banner.item.step",
        5
    )

    /**
     * PagingConfig reads pageSize once, when the view model is constructed, so the first load and
     * later pages both request that many items.
     */
    val pagingFlow: Flow<PagingData<DealsListItem>> = SeparatedPagingFlow(
        MappedPagingFlow(
            Pager(
                PagingConfig(
                    pageSize = pageSize,
                    enablePlaceholders = true,
                    initialLoadSize = pageSize
                )
            ) {
                // Paging calls this factory for each new generation, such as after a refresh, so
                // every generation gets its own source for the same category.
                DealsPagingSource(
                    cat = categoryDto,
                    dealRepository = dealRepository
                )
            }.flow
        ), this
    )

    fun updateCategory(cat: CategoryDto) {}

    class MappedPagingCollector(private val collector: FlowCollector<PagingData<DealsListItem.ItemWithIndex>>) :
        FlowCollector<PagingData<ItemDto>> {
        /**
         * Each emission is wrapped and forwarded before the downstream collector sees it, so the
         * two stay in step.
         */
        override suspend fun emit(value: PagingData<ItemDto>) {
            // Numbers the items of each emitted page set, starting from 0
            var index = 0
            // The index counter lives per PagingData, so each new generation starts its numbering
            // again from zero.
            val data = value.map { DealsListItem.ItemWithIndex(it, index++) }
            collector.emit(data)
        }
    }

    class MappedPagingFlow(private val flow: Flow<PagingData<ItemDto>>) :
        Flow<PagingData<DealsListItem.ItemWithIndex>> {
        /**
         * Wraps the downstream collector instead of transforming elements directly, so the mapping
         * runs on every PagingData the Pager emits.
         */
        override suspend fun collect(collector: FlowCollector<PagingData<DealsListItem.ItemWithIndex>>) {
            flow.collect(MappedPagingCollector(collector))
        }
    }

    class SeparatorCollector(
        private val collector: FlowCollector<PagingData<DealsListItem>>,
        private val viewModel: DealListViewModel
    ) : FlowCollector<PagingData<DealsListItem.ItemWithIndex>> {
        /**
         * Worked example with bannerStep 5 and the top banner on: a banner goes before index 0,
         * then after indexes 4, 9, 14 and so on, because (4 + 1) % 5 == 0. This also applies after
         * the last loaded item when its index fits. If both neighbours are null the list is empty,
         * so no banner is added.
         */
        override suspend fun emit(value: PagingData<DealsListItem.ItemWithIndex>) {
            // Inserts a banner at the top (if enabled) and after every bannerStep items
            val data = value.insertSeparators<DealsListItem.ItemWithIndex, DealsListItem> { before, after ->
                if (before == null && after == null) null
                else if (viewModel.showTopBanner && before == null || before != null && (before.index + 1) % viewModel.bannerStep == 0)
                    DealsListItem.BannerAd else null
            }

            collector.emit(data)
        }
    }

    class SeparatedPagingFlow(
        private val flow: Flow<PagingData<DealsListItem.ItemWithIndex>>,
        private val viewModel: DealListViewModel
    ) : Flow<PagingData<DealsListItem>> {
        override suspend fun collect(collector: FlowCollector<PagingData<DealsListItem>>) {
            // The view model is passed through so the collector reads showTopBanner and bannerStep
            // at emission time.
            flow.collect(SeparatorCollector(collector, viewModel))
        }
    }

    companion object

}
