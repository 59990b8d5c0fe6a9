/*
 * Builds a paged list of favorite deals with banner ads placed between them. A Pager over
 * FavoritesPagingSource emits pages of ItemDto; MappedPagingFlow wraps each item with a running
 * position, and SeparatedPagingFlow reads the view model's bannerStep to insert a BannerAd after
 * every bannerStep-th item. bannerStep is set in init before the flow chain is built. observeDeal
 * launches a favorite removal and collects its states without acting on them.
 */
package com.torrorix.hotdeals.ui.favorites

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import app.config.PageConfig
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.DealDto
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.dealitemlist.ItemDto
import com.torrorix.hotdeals.ui.DisposableViewModel
import app.home.deals.DealsListItem
import app.favorites.FavoritesPagingSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.repository.DataSourceAccess

class FavoritesViewModel(
    val dealRepository: DataSourceAccess,
    private val cmsManager: PageConfig
) : DisposableViewModel() {

    /**
     * Decides how many deals to display between two banners
     */
    var bannerStep = 0
        private set

    private var pageSize = 0

    /**
     * List of the card elements including the ads
     */
    val pagedDeals: Flow<PagingData<DealsListItem>>

    val resultLiveData = MutableLiveData<Any>()

    init {
        // Taken from the general page config under the favorites banner key, with 10 as the
        // default value.
        bannerStep = cmsManager.getInt(
            PageManager.GENERALPAGEMANAGER,
            "ads.favs.banner.item.step",
            defaultValue = 10
        )

        pageSize = 10

        // The initial load and each later page both ask for pageSize items, so every load requests
        // 10 favorites; the factory lambda builds a new FavoritesPagingSource whenever the pager
        // needs one.
        val pager = Pager(
            PagingConfig(
                pageSize = pageSize,
                initialLoadSize = pageSize
            )
        ) {
            FavoritesPagingSource(dealRepository)
        }

        // Indexing runs first and separator insertion second; both are cold wrappers, so nothing
        // is transformed until pagedDeals is collected.
        pagedDeals = pager.flow
            .mapWithIndexedItems()
            .withSeparators(this)
    }

    /**
     * Collects the repository's response states for the given deal.
     */
    fun observeDeal(deal: DealDto) {
        viewModelScope.launch {
            // Every state is matched but ignored, so this only triggers the removal; collection
            // lasts until the repository flow ends or viewModelScope is cancelled.
            dealRepository.removeFavorite(deal.id).collect { responseModel ->
                when (responseModel) {
                    is ResponseState.Error -> Unit
                    is ResponseState.Loading -> Unit
                    is ResponseState.Success -> Unit
                }
            }
        }
    }

    private class MappedPagingFlow(private val fromFlow: Flow<PagingData<ItemDto>>) :
        Flow<PagingData<DealsListItem.ItemWithIndex>> {

        override suspend fun collect(collector: FlowCollector<PagingData<DealsListItem.ItemWithIndex>>) {
            fromFlow.collect { pagingData ->
                collector.emit(
                    pagingData.let {
                        // pos is created anew for each PagingData emission and incremented as map
                        // transforms items, so indexes restart at 0 with every emission.
                        var pos = 0
                        it.map { newItem ->
                            DealsListItem.ItemWithIndex(
                                dto = newItem,
                                index = pos++
                            )
                        }
                    }
                )
            }
        }
    }

    private class SeparatedPagingFlow(
        private val fromFlow: Flow<PagingData<DealsListItem.ItemWithIndex>>,
        private val viewModel: FavoritesViewModel
    ) : Flow<PagingData<DealsListItem>> {

        override suspend fun collect(collector: FlowCollector<PagingData<DealsListItem>>) {
            fromFlow.collect { pagingData ->
                collector.emit(pagingData.insertSeparators { before, after ->
                    when {
                        // Only the item before the gap is checked, and a null before at the list
                        // start yields no banner. With a step of 10, index 9 gives (9 + 1) % 10 ==
                        // 0, so a banner goes between the tenth and eleventh deals.
                        before?.let { (it.index + 1) % viewModel.bannerStep == 0 } == true -> DealsListItem.BannerAd
                        else -> null
                    }
                })
            }
        }
    }

    private fun Flow<PagingData<ItemDto>>.mapWithIndexedItems(): Flow<PagingData<DealsListItem.ItemWithIndex>> =
        MappedPagingFlow(this)

    private fun Flow<PagingData<DealsListItem.ItemWithIndex>>.withSeparators(
        viewModel: FavoritesViewModel
    ): Flow<PagingData<DealsListItem>> =
        SeparatedPagingFlow(this, viewModel)
}
