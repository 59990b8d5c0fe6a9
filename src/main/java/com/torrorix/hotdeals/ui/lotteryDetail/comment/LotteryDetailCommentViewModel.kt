/*
 * Pages through the comments of one lottery and posts new ones, keeping the visible list in the
 * comments LiveData. setLottery must be called first, because loadComments and postComment return
 * at once while no lottery is set. refreshComments and loadMore both go through loadComments,
 * sharing pageIndex, pageSize and hasMore. The refreshing, appending and submitting flags are
 * checked by loadMore so that paging waits for any request already in flight.
 */
package com.torrorix.hotdeals.ui.lotteryDetail.comment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.BaseDto
import com.torrorix.hotdeals.core.model.model.CommentDto
import com.torrorix.hotdeals.core.model.model.LotteryDto
import com.torrorix.hotdeals.core.model.request.LotteryCommentListRequestDto
import com.torrorix.hotdeals.core.model.request.LotteryCommentRequestDto
import com.torrorix.hotdeals.ui.DisposableViewModel
import app.remote.ForwardingRemoteSource
import kotlinx.coroutines.launch

class LotteryDetailCommentViewModel(
    private var lotteryRepository: ForwardingRemoteSource
) : DisposableViewModel() {

    private val refreshState = MutableLiveData<Boolean>()
    private val refreshing = MutableLiveData<Boolean>()
    val submitResult = MutableLiveData<ResponseState<BaseDto>>()
    private val submitting = MutableLiveData<Boolean>()
    private val appending = MutableLiveData<Boolean>()
    val moreLoading = MutableLiveData<Boolean>()
    val comments = MutableLiveData<MutableList<CommentDto>>(mutableListOf())
    private val refreshError = MutableLiveData<ResponseState<BaseDto>?>()
    val errorState = MutableLiveData<Boolean?>()
    /**
     * With 10, a page of 10 comments keeps hasMore true, and a page of 7 ends paging.
     */
    private var pageSize = 10
    private var pageIndex = 0
    private var hasMore = true
    private var lottery: LotteryDto? = null

    fun setLottery(dto: LotteryDto) {
        lottery = dto
    }

    fun refreshComments() {
        // Reset so loadMore works again after an earlier page ended the list.
        hasMore = true

        refreshing.value = true
        loadComments(RequestType.FIRST)
    }

    fun loadMore() {
        // Skips the call while a refresh, an append or a submit is in progress, or after the last
        // page, so one page is never requested twice.
        if (refreshing.value == true || appending.value == true || submitting.value == true || !hasMore) {
            return
        }

        comments.value =
            (comments.value ?: mutableListOf()).apply {
                add(CommentDto(2))
            }

        appending.value = true
        // Advanced before the request; if it fails, loadComments steps it back, so index 2 becomes
        // 3 and then returns to 2.
        pageIndex++
        loadComments(RequestType.MORE)
    }

    /**
     * A sent comment goes to the top of the list, and errorState true tells the screen to clear
     * its input.
     */
    fun postComment(commentMessage: String) {
        // With no lottery set nothing is sent and submitting stays false.
        val dto = lottery ?: return
        submitting.value = true
        viewModelScope.launch {
            val result = lotteryRepository.addLotteryComment(
                LotteryCommentRequestDto(dto, CommentDto(message = commentMessage))
            )
            submitting.value = false
            when (result) {
                is ResponseState.Success -> result.data.commentDto?.let { comment ->
                    comments.value = (comments.value ?: mutableListOf()).apply { add(0, comment) }
                    // Wraps only the new comment rather than the whole server response.
                    submitResult.value = ResponseState.Success(comment)
                    errorState.value = true
                }
                is ResponseState.Error -> {
                    submitResult.value = result
                    errorState.value = false
                }
                else -> {}
            }
        }
    }

    /**
     * FIRST starts again from page 0 and replaces the list; MORE drops the CommentDto(2) entry
     * loadMore added and appends the page. A page shorter than pageSize is the last.
     */
    private fun loadComments(reqType: RequestType) {
        val dto = lottery ?: return
        if (reqType == RequestType.FIRST) pageIndex = 0
        if (reqType == RequestType.MORE) moreLoading.value = true
        viewModelScope.launch {
            val result = lotteryRepository.getLotteryComments(
                LotteryCommentListRequestDto(dto, pageIndex, pageSize)
            )
            // Read after the response arrives, so for MORE the last entry, the placeholder, is
            // dropped: [a, b, placeholder] keeps [a, b]; every other type starts from an empty
            // list.
            val kept = if (reqType == RequestType.MORE) comments.value.orEmpty().dropLast(1) else emptyList()
            // All three flags are cleared whichever way the call ends, which lets loadMore run
            // again.
            refreshing.value = false
            appending.value = false
            moreLoading.value = false
            when (result) {
                is ResponseState.Success -> {
                    val page = result.data.commentDtoList
                    // A page of 10 with pageSize 10 allows another loadMore; a page of 3 stops
                    // further requests.
                    hasMore = page.size >= pageSize
                    comments.value = (kept + page).toMutableList()
                }
                is ResponseState.Error -> {
                    refreshError.value = result
                    // The pageIndex > 0 check keeps the index from going negative.
                    if (reqType == RequestType.MORE && pageIndex > 0) pageIndex--
                    comments.value = kept.toMutableList()
                }
                else -> {}
            }
        }
    }

    companion object {
        /**
         * loadComments resets pageIndex only for FIRST and appends only for MORE; any other type
         * keeps pageIndex but replaces the list.
         */
        enum class RequestType {
            FIRST,
            MORE,
            REFRESH,
        }
    }

}
