/*
 * Loads one user's comments for Paging 3, using zero-based page numbers as keys. Each load asks
 * the repository for one page and maps the response state to a paging result. Success becomes a
 * page with neighbouring keys, and any other state becomes an error. The size of the first load is
 * kept and reused, so every page covers the same span of items.
 */
package app.profile.comments

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.remote.CommentRepository
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.UserDealCommentDto

import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.core.model.response.UserDealCommentListResponseDto

class UserCommentPagingSource(
    private val commentRepository: CommentRepository,
    private val userDto: UserDto
) : PagingSource<Int, UserDealCommentDto>() {

    private val startPage = 0

    // Size of the first load, reused for every later load so page offsets stay aligned.
    private var requestSize: Int? = null

    /**
     * A refresh always restarts from page 0, whatever position the list was at.
     */
    override fun getRefreshKey(state: PagingState<Int, UserDealCommentDto>): Int? = 0

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UserDealCommentDto> {
        val startPage = this.startPage
        val pageIndex = params.key ?: startPage

        // If the first load asks for 60 items, every later load also asks for 60, so page 2 means
        // items 120–179 rather than an offset based on a smaller page size.
        val loadSize = requestSize ?: params.loadSize.also { requestSize = it }

        val responseState = commentRepository.getUserComments(userDto, pageIndex, loadSize)

        return when (responseState) {
            is ResponseState.Error -> LoadResult.Error(Exception(responseState.errorMessage))
            is ResponseState.Loading -> LoadResult.Error(Throwable("Error"))
            is ResponseState.Success -> {
                val data = responseState.data as UserDealCommentListResponseDto
                // Page 0 has no previous key; page 3 links back to 2, and a full page of 60 links
                // forward to 4.
                LoadResult.Page(
                    data = data.itemList,
                    prevKey = if (pageIndex == startPage) null else pageIndex - 1,
                    // A page shorter than requested is the last one
                    nextKey = if (data.itemList.size < loadSize) null else pageIndex + 1
                )
            }
        }
    }
}
