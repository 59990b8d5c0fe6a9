/*
 * Supplies a deal's comments to Paging 3, one numbered page at a time. Each load asks
 * CommentRepository for the page at the given key, sized by loadSize, and turns the ResponseState
 * into a Page or an Error. Keys are consecutive integers, and a refresh always restarts at page 0.
 */
package app.deals.comments

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.remote.CommentRepository
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.CommentDto
import com.torrorix.hotdeals.core.model.model.DealDto
import com.torrorix.hotdeals.core.model.response.CommentListResponseDto

class CommentPagingSource(
    private val dealDto: DealDto,
    private val commentRepository: CommentRepository
) : PagingSource<Int, CommentDto>() {

    /**
     * Never reassigned, so it stays 0. It is also the only page given a null prevKey.
     */
    private var initialPage = 0

    override fun getRefreshKey(state: PagingState<Int, CommentDto>): Int {
        return 0
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CommentDto> {
        val pageNum = params.key ?: initialPage
        val pagingResult = commentRepository.getCommentList(
            deal = dealDto,
            pageNum = pageNum,
            pageSize = params.loadSize
        )
        return when (pagingResult) {
            is ResponseState.Error -> LoadResult.Error(Exception(pagingResult.errorMessage))
            is ResponseState.Loading -> LoadResult.Error(Throwable("Error"))
            is ResponseState.Success -> {
                // Throws ClassCastException if Success carries any other data type.
                val successResult = pagingResult.data as CommentListResponseDto
                // A short page marks the end. With loadSize 20, 12 items gives a null nextKey, but
                // exactly 20 items requests one more page.
                val endOfPagination = successResult.commentDtoList.size < params.loadSize
                LoadResult.Page(
                    successResult.commentDtoList,
                    prevKey = if (pageNum == initialPage) null else pageNum - 1,
                    nextKey = if (endOfPagination) null else pageNum + 1
                )
            }
        }
    }
}
