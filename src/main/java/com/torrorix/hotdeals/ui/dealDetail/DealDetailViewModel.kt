/*
 * Drives a deal detail screen by holding the selected deal in a StateFlow of UiState, sending the
 * user's actions (favourites, deal and comment votes, new comments) to the repositories, and
 * collecting each returned ResponseState flow with a private FlowCollector. Only
 * DealStateCollector and PostCommentCollector change screen state; they write the shared dealState
 * and the LiveData fields, while the other collectors consume the flow without touching the view
 * model. Comments come from a Pager whose source is built from the current deal, then pass through
 * two wrappers that number them and insert Divider items. selectDeal must run before
 * commentPagingFlow is collected, because the paging source needs a deal.
 */
package com.torrorix.hotdeals.ui.dealDetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import app.config.PageConfig
import app.deals.comments.CommentPagingSource
import app.deals.comments.UiState
import app.remote.CommentRepository
import app.repository.CategoryRepository
import app.repository.DataSourceAccess
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.CommentDto
import com.torrorix.hotdeals.core.model.model.DealDto
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.response.CommentResponseDto
import com.torrorix.hotdeals.core.model.response.DealResponseDto
import com.torrorix.hotdeals.ui.DisposableViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The two repositories are public, while categoryRepository and cmsManager are private; cmsManager
 * is only read while the banner fields are initialised.
 */
class DealDetailViewModel(
    private val categoryRepository: CategoryRepository,
    val dealRepository: DataSourceAccess,
    val commentRepository: CommentRepository,
    private val cmsManager: PageConfig
) : DisposableViewModel() {
    /**
     * Collecting with this class runs the add-favourite request flow to completion, but emitState
     * returns Unit, so no state or LiveData changes. The four other collectors declared the same
     * way behave alike.
     */
    private class LikeDealCollector : FlowCollector<ResponseState<*>> {
        suspend fun emitState(state: ResponseState<*>) = Unit

        override suspend fun emit(value: ResponseState<*>) {
            emitState(value)
        }
    }

    private class UnlikeDealCollector : FlowCollector<ResponseState<*>> {
        suspend fun emitState(state: ResponseState<*>) = Unit

        override suspend fun emit(value: ResponseState<*>) {
            emitState(value)
        }
    }

    private class LikeCommentCollector : FlowCollector<ResponseState<*>> {
        suspend fun emitState(state: ResponseState<*>) = Unit

        override suspend fun emit(value: ResponseState<*>) {
            emitState(value)
        }
    }

    private class UnlikeCommentCollector : FlowCollector<ResponseState<*>> {
        suspend fun emitState(state: ResponseState<*>) = Unit

        override suspend fun emit(value: ResponseState<*>) {
            emitState(value)
        }
    }

    private class RemoveDealCollector : FlowCollector<ResponseState<*>> {
        suspend fun emitState(state: ResponseState<*>) = Unit

        override suspend fun emit(value: ResponseState<*>) {
            emitState(value)
        }
    }

    private class DealStateCollector(
        private val model: DealDetailViewModel,
        private val showLoading: Boolean
    ) : FlowCollector<ResponseState<*>> {
        /**
         * Maps one deal request state onto the loading flags, the error message and the deal kept
         * in dealState.
         */
        suspend fun handleState(state: ResponseState<*>) {
            when (state) {
                is ResponseState.Error -> {
                    // postValue hands the message to the main thread later, whereas the other
                    // branches set value directly inside the viewModelScope coroutine.
                    model.errorMessage.postValue(state.errorMessage)
                }

                is ResponseState.Loading -> {
                    val isLoading = state.loading
                    // For example, Loading(true) with showLoading false sets only
                    // dealLoadingState, while Loading(false) clears both flags whatever
                    // showLoading was.
                    if (isLoading) {
                        if (showLoading) {
                            model.pageLoadingState.value = isLoading
                        }
                        model.dealLoadingState.value = isLoading
                    } else if (!isLoading) {
                        model.dealLoadingState.value = false
                        model.pageLoadingState.value = false
                    }
                }

                is ResponseState.Success<*> -> {
                    // Only the deal is replaced and the rest of UiState is kept; data that is not
                    // a DealResponseDto makes the cast throw.
                    model.dealState.value = model.dealState.value.copy(
                        deal = (state.data as DealResponseDto).dealDto
                    )
                }
            }
        }

        override suspend fun emit(value: ResponseState<*>) {
            handleState(value)
        }
    }

    private class SubscribeDealCollector : FlowCollector<ResponseState<*>> {
        suspend fun emitState(state: ResponseState<*>) = Unit

        override suspend fun emit(value: ResponseState<*>) {
            emitState(value)
        }
    }

    /**
     * dto is the deal captured when postComment was called, and it is used only when the state
     * holds no deal by the time the response arrives.
     */
    private class PostCommentCollector(
        private val model: DealDetailViewModel,
        private val dto: DealDto,
    ) : FlowCollector<ResponseState<*>> {
        suspend fun handleState(state: ResponseState<*>) {
            when (state) {
                is ResponseState.Error -> model.commentErrorMessage.value = state.errorMessage
                is ResponseState.Loading -> model.pageLoadingState.value = state.loading
                is ResponseState.Success<*> -> {
                    val commentDto = (state.data as CommentResponseDto).commentDto
                    if (commentDto != null) {
                        // This uses the current deal in the state, falling back to the deal
                        // captured when posting. For example, a count of "7" becomes "8" and a
                        // null count becomes "1". A non-numeric count makes toInt throw.
                        val current = model.dealStateFlow.value.deal ?: dto
                        val commentCount = current.commentCount?.toInt() ?: 0
                        // Setting updateCommentList to true stays in effect until
                        // resetUpdateCommentList clears it.
                        model.dealState.value = model.dealStateFlow.value.copy(
                            deal = current.copy(commentCount = "${commentCount + 1}"),
                            updateCommentList = true
                        )
                        model.selectedComment.value = commentDto
                    }
                    // This is posted on every success, even when the response carries no comment
                    // and the deal is left unchanged.
                    model.commentPosted.postValue(true)
                }
            }
        }

        override suspend fun emit(value: ResponseState<*>) {
            handleState(value)
        }
    }

    private class DeleteCommentCollector : FlowCollector<ResponseState<*>> {
        suspend fun emitState(state: ResponseState<*>) = Unit

        override suspend fun emit(value: ResponseState<*>) {
            emitState(value)
        }
    }

    /**
     * Adapts the raw comment paging flow into CommentItem values that carry a position, which
     * SeparatedFlowWrapper needs for its spacing.
     */
    private class CommentFlowWrapper(private val source: Flow<PagingData<CommentDto>>) :
        Flow<PagingData<DealDetailItem.CommentItem>> {
        override suspend fun collect(collector: FlowCollector<PagingData<DealDetailItem.CommentItem>>) {
            source.collect { pagingData ->
                // Each emitted page set numbers its comments from zero.
                var index = 0

                // The counter is captured by the map lambda, so items get increasing indexes in
                // the order the transform runs over them.
                collector.emit(pagingData.map { DealDetailItem.CommentItem(it, index++) })
            }
        }
    }

    /**
     * Reads showTopBanner and commentBannerStep from the model on each separator check to decide
     * where Divider items go.
     */
    private class SeparatedFlowWrapper(
        private val source: Flow<PagingData<DealDetailItem.CommentItem>>,
        private val model: DealDetailViewModel,
    ) : Flow<PagingData<DealDetailItem>> {
        override suspend fun collect(collector: FlowCollector<PagingData<DealDetailItem>>) {
            source.collect { pagingData ->
                collector.emit(
                    pagingData.insertSeparators { before, after ->
                        when {
                            // An empty list gets no divider, even when showTopBanner is true.
                            before == null && after == null -> null
                            (model.showTopBanner && before == null) || (before != null && (before.index + 1) % model.commentBannerStep == 0) -> {
                                // With the default step of 5, the item with index 4 is followed by
                                // a divider because (4 + 1) % 5 == 0; the same happens at 9, 14
                                // and so on, including after the last loaded item. A step of 0
                                // makes the modulo throw.
                                DealDetailItem.Divider
                            }

                            else -> null
                        }
                    }
                )
            }
        }
    }

    /**
     * Set by DealStateCollector while a deal fetch is loading.
     */
    val dealLoadingState = MutableLiveData<Boolean>()
    /**
     * Set by both deal fetches (only when showLoading is true) and comment posts, so either kind
     * of request can turn it on or off.
     */
    val pageLoadingState = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    val commentErrorMessage = MutableLiveData<String>()
    val commentPosted = MutableLiveData<Boolean>()
    val selectedComment = MutableLiveData<CommentDto?>()
    private val pageSize = 10
    /**
     * Holds the current deal and the updateCommentList flag. Only this class writes it; outside
     * code reads dealStateFlow.
     */
    private val dealState = MutableStateFlow(UiState())
    internal val dealStateFlow = dealState.asStateFlow()
    val showTopBanner =
        cmsManager.getBoolean(PageManager.GENERALPAGEMANAGER, "ads.dealdetail.comment.show.topbanner")
    val commentBannerStep = cmsManager.getInt(
        PageManager.GENERALPAGEMANAGER,
        "ads.dealdetail.comment.banner.item.step",
        defaultValue = 5
    )
    /**
     * Every load, the first too, fetches 10 comments. The factory reads dealState
     * each time a source is created, so a deal must be set before collection starts, or the !!
     * throws. showTopBanner and commentBannerStep are read once, before this Pager, and stay fixed
     * for the ViewModel's life.
     */
    val commentPagingFlow: Flow<PagingData<DealDetailItem>> = Pager(
        config = PagingConfig(
            pageSize = pageSize,
            enablePlaceholders = true,
            initialLoadSize = pageSize
        ),
        pagingSourceFactory = {
            CommentPagingSource(
                dealDto = dealState.value.deal!!,
                commentRepository = commentRepository
            )
        }
    ).flow.let { source ->
        SeparatedFlowWrapper(CommentFlowWrapper(source), this)
    }

    fun setFavorite(isFav: Boolean) {
        // For example, a count of "3" becomes "4" when isFav is true and "2" when it is false.
        // Nothing is sent to a repository, and when no deal is held the deal stays null.
        val favCount = dealStateFlow.value.deal?.favoriteCount?.toInt() ?: 0
        dealState.value = dealStateFlow.value.copy(
            deal = dealStateFlow.value.deal?.copy(
                favoriteCount = "${if (isFav) favCount + 1 else favCount - 1}",
                isFavorite = isFav
            )
        )
    }

    fun addFavorite(dto: DealDto) {
        // Each request runs in viewModelScope, so it is cancelled when the ViewModel is cleared,
        // and only dto.id is sent.
        viewModelScope.launch {
            dealRepository.addToFavouriteDeals(dto.id).collect(
                LikeDealCollector()
            )
        }
    }

    fun cancelVote(dto: DealDto) {
        viewModelScope.launch {
            dealRepository.cancelDealVote(dto.id).collect(
                UnlikeDealCollector()
            )
        }
    }

    fun voteUp(dto: CommentDto) {
        viewModelScope.launch {
            commentRepository.likeComment(dto).collect(
                LikeCommentCollector()
            )
        }
    }

    fun cancelVote(dto: CommentDto) {
        viewModelScope.launch {
            commentRepository.unlikeComment(dto).collect(
                UnlikeCommentCollector()
            )
        }
    }

    fun downVote(dto: DealDto) {
        viewModelScope.launch {
            dealRepository.downVoteDeal(dto.id).collect(
                RemoveDealCollector()
            )
        }
    }

    /**
     * showLoading only decides whether the start of loading turns on pageLoadingState; the end of
     * loading always turns it off.
     */
    fun fetchDeal(id: Long, showLoading: Boolean = true) {
        viewModelScope.launch {
            dealRepository.getDealById(id).collect(
                DealStateCollector(this@DealDetailViewModel, showLoading)
            )
        }
    }

    fun removeFavorite(dto: DealDto) {
        viewModelScope.launch {
            dealRepository.removeFavorite(dto.id).collect(
                SubscribeDealCollector()
            )
        }
    }

    fun postComment(message: String) {
        // Does nothing when no deal is selected yet.
        dealState.value.deal?.let { dto ->
            viewModelScope.launch {
                commentRepository.postComment(dto, CommentDto(message = message)).collect(
                    PostCommentCollector(this@DealDetailViewModel, dto)
                )
            }
        }
    }

    fun selectDeal(dto: DealDto) {
        // The deal is stored synchronously so the paging factory and postComment can use it at
        // once; the fetch then overwrites it with the server's copy when it succeeds.
        dealState.value = dealStateFlow.value.copy(deal = dto)
        fetchDeal(dto.id)
    }

    fun upVote(dto: DealDto) {
        viewModelScope.launch {
            // upVoteDeal is suspended on directly and returns a Result instead of a flow, so no
            // loading or error state is shown for it.
            val result = dealRepository.upVoteDeal(dto.id)
            if (result.isSuccess) {
                // upVoteDeal sends the up-vote; the response is not applied to the state.
                val dealResponseDto = result.getOrNull()
            }
        }
    }

    fun voteDown(dto: CommentDto) {
        viewModelScope.launch {
            commentRepository.downVoteComment(dto).collect(
                DeleteCommentCollector()
            )
        }
    }

    fun resetUpdateCommentList() {
        // Clears only the flag that PostCommentCollector sets after a successful post, leaving the
        // deal as it is.
        dealState.value = dealStateFlow.value.copy(updateCommentList = false)
    }
}
