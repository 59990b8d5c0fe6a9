/*
 * Builds a paged stream of one user's comments with banner ad rows between them. Two ad settings
 * are read once from the page config at construction: whether a banner leads the list, and the
 * item step between banners, which defaults to 10. The Pager builds a new UserCommentPagingSource
 * from commentRepository and userDto for each load. Each comment is wrapped as a numbered item,
 * and the separator step places BannerAd rows according to those numbers.
 */
package com.torrorix.hotdeals.ui.userProfile.comments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import app.config.PageConfig
import app.profile.comments.UserCommentPagingSource
import app.remote.CommentRepository
import app.repository.CategoryRepository
import com.torrorix.hotdeals.core.model.model.UserDealCommentDto
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.core.model.response.UserDealCommentListResponseDto
import com.torrorix.hotdeals.ui.DisposableViewModel
import com.torrorix.hotdeals.ui.myProfile.bottom.myComments.CommentListItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@HiltViewModel
class UserCommentsViewModel @Inject constructor(
    private val categoryRepository: CategoryRepository,
    val commentRepository: CommentRepository,
    cmsManager: PageConfig
) :
    DisposableViewModel() {
    /**
     * Must be assigned before pagedComments is collected, because the paging source factory reads
     * it on every new load and an unset value throws UninitializedPropertyAccessException.
     */
    lateinit var userDto: UserDto
    private val commentsData = MutableLiveData<UserDealCommentListResponseDto>()
    private val pendingComments = MutableLiveData<List<UserDealCommentDto>>()
    private val errorMessage = MutableLiveData<String>()
    val showTopBanner: Boolean
    /**
     * Used as a modulus in the separator step, so a configured value of 0 would throw
     * ArithmeticException.
     */
    val bannerStep: Int
    private val items = MutableLiveData<MutableList<CommentListItem?>?>()
    private val itemsLiveData: LiveData<MutableList<CommentListItem?>?> = items

    init {
        showTopBanner =
            cmsManager.getBoolean(PageManager.GENERALPAGEMANAGER, "ads.user.comments.show.topbanner")
        bannerStep =
            cmsManager.getInt(PageManager.GENERALPAGEMANAGER, "ads.user.comments.banner.item.step", 10)

    }

    private val pageSize = 10
    /**
     * The first load fetches 20 comments, and the source asks for 20 on each later page too.
     */
    val pagedComments: Flow<PagingData<CommentListItem>> = Pager(
        // Configure how data is loaded by passing additional properties to
        // PagingConfig, such as prefetchDistance.
        PagingConfig(pageSize = pageSize, initialLoadSize = pageSize * 2, enablePlaceholders = true),

        pagingSourceFactory = { UserCommentPagingSource(commentRepository, userDto) }
 ) .flow.map { pagingData ->
        var index=0
        // index is created once per emitted PagingData, so numbering restarts at 0 after each
        // refresh and goes up by one for each item the transform visits.
        pagingData.map { item ->
            CommentListItem.Item(item,index++)
        }
    }.map { pagingData ->
        // A banner goes before the first item when enabled and after every bannerStep-th item
        pagingData.insertSeparators { before: CommentListItem.Item?, after: CommentListItem.Item? ->
            if (before == null && after == null) {
                // An empty list gets no banner, even when showTopBanner is set.
                null
            } else if (showTopBanner && before == null || before != null && (before.index + 1) % bannerStep == 0) {
                CommentListItem.BannerAd
            } else {
                null
            }
        }
    }
}
