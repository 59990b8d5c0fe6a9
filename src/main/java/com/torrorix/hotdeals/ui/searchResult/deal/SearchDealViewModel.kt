/*
 * Turns each keyword or tag posted to the LiveData fields into a paged list of search deals, with
 * ad banners placed between them. Each list numbers its deals in load order and uses that number
 * to decide where banners go. The banner settings are read from the page config once, when the
 * view model is created. Posting a new value replaces the previous pager's stream.
 */
package com.torrorix.hotdeals.ui.searchResult.deal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.insertSeparators
import androidx.paging.map
import app.config.PageConfig
import app.home.deals.DealsListItem
import app.repository.DataSourceAccess
import app.search.KeywordSearchPagingSource
import app.search.TagSearchPagingSource
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.TagDto
import com.torrorix.hotdeals.ui.DisposableViewModel
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class SearchDealViewModel(val dealRepository: DataSourceAccess, private val cmsManager: PageConfig) :
    DisposableViewModel() {

    private val pendingLiveData = MutableLiveData<Any>()

    val pageSize = 10

    private val showTopBanner =
        cmsManager.getBoolean(PageManager.GENERALPAGEMANAGER, "ads.search.show.topbanner")
    val isShowTopBanner get() = showTopBanner
    /**
     * Falls back to 10 when the config has no value. With 10, banners follow the deals at index 9,
     * 19 and so on, meaning after every tenth deal.
     */
    val bannerStep = cmsManager.getInt(PageManager.GENERALPAGEMANAGER, "ads.search.banner.item.step", 10)

    val tagLiveData = MutableLiveData<TagDto>()
    val keywordLiveData = MutableLiveData<String>()

    /**
     * transformLatest cancels collection of the previous keyword's pager as soon as a new keyword
     * is posted.
     */
    val keywordDeals = keywordLiveData.asFlow().transformLatest { keyword ->
        val results = Pager(
            config = PagingConfig(
                pageSize = pageSize,
                enablePlaceholders = true,
                initialLoadSize = pageSize
            ),
            pagingSourceFactory = { KeywordSearchPagingSource(dealRepository, keyword) }
        ).flow
            .map { pagingData ->
                var dealWithIndex = 0
                // The counter starts at 0 for every new PagingData, so the first deal mapped in
                // each generation gets index 0.
                pagingData.map {
                    DealsListItem.ItemWithIndex(it, dealWithIndex++)
                }
            }
            .map {
                // Banner ad at the top (if enabled) and after every bannerStep items
                it.insertSeparators<DealsListItem.ItemWithIndex, DealsListItem> { before, after ->
                    when {
                        // An empty result has only this boundary, so it gets no banner, not even
                        // the top one.
                        before == null && after == null -> null
                        (showTopBanner && before == null) || (before != null && (before.index + 1) % bannerStep == 0) ->
                            DealsListItem.BannerAd
                        else -> null
                    }
            }
        }


        // Suspends here, forwarding pages until the next keyword cancels this block.
        emitAll(results)
    }

    /**
     * Works like keywordDeals, but pages a TagSearchPagingSource for the posted tag.
     */
    val tagDeals = tagLiveData.asFlow().transformLatest { tag ->
        val results = Pager(
            config = PagingConfig(
                pageSize = pageSize,
                enablePlaceholders = true,
                initialLoadSize = pageSize
            ),
            pagingSourceFactory = { TagSearchPagingSource(dealRepository, tag) }
        ).flow
            .map { pagingData ->
                var dealWithIndex = 0
                pagingData.map {
                    DealsListItem.ItemWithIndex(it, dealWithIndex++)
                }
            }
            .map {
                // Banner ad at the top (if enabled) and after every bannerStep items
                it.insertSeparators<DealsListItem.ItemWithIndex, DealsListItem> { before, after ->
                    when {
                        // As for keywords, an empty tag result gets no top banner.
                        before == null && after == null -> null
                        (showTopBanner && before == null) || (before != null && (before.index + 1) % bannerStep == 0) ->
                            DealsListItem.BannerAd
                        else -> null
                    }
                }
        }

        emitAll(results)
    }
}
