/*
 * Turns CommentRepository.fetchComments results for a page number and size into Paging pages or
 * load errors, keyed by zero-based page number and starting at page 0.
 */
package app.comments

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.remote.CommentRepository
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.UserDealCommentDto


class MyCommentPagingSource(
    private val commentRepository: CommentRepository
) : PagingSource<Int, UserDealCommentDto>() {

    private var initialPage = 0

    override fun getRefreshKey(state: PagingState<Int, UserDealCommentDto>): Int {
        // Every refresh ignores the scroll position and reloads from the first page.
        return 0
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UserDealCommentDto> {
        val page = params.key ?: initialPage
        val limit = params.loadSize

        when (val response = commentRepository.fetchComments(page, limit)) {
            is ResponseState.Error -> {
                return LoadResult.Error(Exception(response.errorMessage))
            }

            is ResponseState.Loading -> {
                // A load must end with a page or an error, so a Loading response is reported as an
                // error.
                return LoadResult.Error(Throwable("Error"))
            }

            is ResponseState.Success -> {
                val shops = response.data.itemList
                // A short page ends paging: with a limit of 20, 12 items give a null nextKey,
                // while a full 20 give page + 1.
                return LoadResult.Page(
                    data = shops,
                    prevKey = if (page == initialPage) null else page - 1,
                    nextKey = if (shops.size < limit) null else page + 1
                )
            }
        }
    }
}
