/*
 * Builds the cached paged stream of the user's comments with banner ad rows mixed in. Pages of ten
 * come from MyCommentPagingSource. Each PagingData is turned into indexed Item rows, and
 * separators then place BannerAd rows by those indices. cachedIn(viewModelScope) lets collectors
 * share one loaded stream.
 */
package com.torrorix.hotdeals.ui.myProfile.bottom.myComments

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import app.comments.MyCommentPagingSource
import app.config.PageConfig
import app.remote.CommentRepository
import app.repository.CategoryRepository
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.ui.DisposableViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MyCommentsViewModel(
	private val categoryRepository: CategoryRepository,
	val commentRepository: CommentRepository,
	cmsManager: PageConfig,
) : DisposableViewModel() {
	private val pageSize: Int = 10
	val showTopBanner: Boolean = cmsManager.getBoolean(PageManager.GENERALPAGEMANAGER, "ads.my.comments.show.topbanner")
	/**
	 * This value is a modulo divisor in the separator logic, so it must be positive.
	 */
	val bannerStep: Int = cmsManager.getInt(PageManager.GENERALPAGEMANAGER, "ads.my.comments.banner.item.step", 10)
	val comments: Flow<PagingData<CommentListItem>> = Pager(
		config = PagingConfig(
			pageSize = pageSize,
			enablePlaceholders = true,
			initialLoadSize = pageSize
		),
		pagingSourceFactory = { MyCommentPagingSource(commentRepository) }
	).flow
		.map { pagingData ->
			// Items are numbered within each emitted PagingData
			var count = 0
			pagingData.map { dto -> CommentListItem.Item(dto, count++) }
		}
		.map { pagingData ->
			// A banner goes on top (if enabled) and after every bannerStep-th item
			pagingData.insertSeparators<CommentListItem.Item, CommentListItem> { before, after ->
				when {
					// With bannerStep 10, banners follow indices 9, 19 and so on, including after
					// the last loaded item, and an empty list gets none.
					before == null && after == null -> null
					before == null -> {
						if (showTopBanner) CommentListItem.BannerAd else null
					}
					(before.index + 1) % bannerStep == 0 -> CommentListItem.BannerAd
					else -> null
				}
			}
		}
		.cachedIn(viewModelScope)
}
