/*
 * Builds a paged deal list with banner ads woven in. A Pager drives DealPagingSource, and each
 * PagingData passes through two steps: MappedItemFlow numbers the items, then SeparatedItemFlow
 * inserts DealsListItem.BannerAd using the two settings read from PageConfig in init. The result
 * is cached in viewModelScope.
 */
package com.torrorix.hotdeals.ui.myProfile.bottom.mySharedDeals

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import app.config.PageConfig
import app.deal.DealPagingSource
import app.home.deals.DealsListItem
import app.repository.DataSourceAccess
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.dealitemlist.ItemDto
import com.torrorix.hotdeals.ui.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MySharedDealsViewModel(
  val dealRepository: DataSourceAccess,
  private val cmsManager: PageConfig,
) : BaseViewModel() {
  private val pageSize: Int = 10

  /**
   * check if top banner shown or not
   */
  val isTopBannerShown: Boolean

  /**
   * banner item step
   * every X item place banner item
   */
  val bannerItemStep: Int

  /**
   * Both settings are assigned here, before pagingData is built, and the separator step reads them
   * again through the model reference at each emission.
   */
  init {
    isTopBannerShown =
        cmsManager.getBoolean(PageManager.GENERALPAGEMANAGER, "ads.myshareddeals.show.topbanner")
    bannerItemStep = cmsManager.getInt(
      PageManager.GENERALPAGEMANAGER, "ads.myshareddeals.banner.item.step",
      10
    )
  }

  /**
   * initialLoadSize equals pageSize, so the first load is 10 items rather than Paging's default of
   * three pages. cachedIn comes last so all collectors share the numbering and banner insertion,
   * which are kept across configuration changes.
   */
  val pagingData = Pager(
    config = PagingConfig(
      pageSize,
      enablePlaceholders = true,
      initialLoadSize = pageSize
    ),
    pagingSourceFactory = {
      DealPagingSource(
        dealRepository = dealRepository,
      )
    }
  )
    .flow
    .run(::MappedItemFlow)
    .run { SeparatedItemFlow(this, this@MySharedDealsViewModel) }
    .cachedIn(viewModelScope)

  /**
   * Conversion Item list to ItemWithIndex List
   */
  private class MappedItemFlow(
    private val upstream: Flow<PagingData<ItemDto>>
  ) : Flow<PagingData<DealsListItem.ItemWithIndex>> {

    override suspend fun collect(collector: FlowCollector<PagingData<DealsListItem.ItemWithIndex>>) {
      val mappedItemCollector =
        MappedItemCollector(collector)

      upstream.collect(mappedItemCollector)
    }

    private class MappedItemCollector(
      private val collector: FlowCollector<PagingData<DealsListItem.ItemWithIndex>>
    ) : FlowCollector<PagingData<ItemDto>> {

      override suspend fun emit(value: PagingData<ItemDto>) {
        // The map lambda captures this counter, which lives for one PagingData. Numbers continue
        // across pages as the transform reaches them and restart at 0 when the pager emits a new
        // PagingData, such as after a refresh.
        var index = 0
        val data = value.map { DealsListItem.ItemWithIndex(it, index++) }

        collector.emit(data)
      }

    }
  }

  /**
   * Insert banner items between ItemWithIndex items
   */
  private class SeparatedItemFlow(
    private val upstream: Flow<PagingData<DealsListItem.ItemWithIndex>>,
    private val model: MySharedDealsViewModel
  ) : Flow<PagingData<DealsListItem>> {

    override suspend fun collect(collector: FlowCollector<PagingData<DealsListItem>>) {
      val seperatedItemCollector =
        SeparatedItemCollector(
          collector, model
        )

      upstream.collect(seperatedItemCollector)
    }

    private class SeparatedItemCollector(
      private val collector: FlowCollector<PagingData<DealsListItem>>,
      private val model: MySharedDealsViewModel
    ) : FlowCollector<PagingData<DealsListItem.ItemWithIndex>> {

      override suspend fun emit(value: PagingData<DealsListItem.ItemWithIndex>) {
        // The lambda runs for each adjacent pair, with before null at the head and after null at
        // the tail. With bannerItemStep 10, before.index 9 gives (9+1) % 10 == 0, so a banner goes
        // between items 9 and 10, again after 19, and also at the tail when the last index
        // matches. The top banner needs a non-empty list, since the both-null case matches first.
        val data = value.insertSeparators { before, after ->
          when {
            before == null && after == null -> {
              // List is empty after fully loaded; return null to skip adding separator.
              null
            }

            ((model.isTopBannerShown) && before == null)
                || ((before != null) && ((before.index + 1) % model.bannerItemStep) == 0) -> {
              // banner at the top or after every bannerItemStep items
              DealsListItem.BannerAd
            }

            else -> null
          }
        }

        collector.emit(data)
      }

    }
  }
}
