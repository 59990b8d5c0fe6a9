/*
 * Loads followers for Paging 3. Each load asks UserProfileRepository.getFollowers for a zero-based
 * page and a size, then turns the ResponseState into a page or an error. Keys are page numbers, so
 * neighbouring pages sit at plus or minus one.
 */
package app.follower

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.repository.UserProfileRepository
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.core.model.response.GetFollowerListResponseDto

class FollowerPagingSource( private val userRepository : UserProfileRepository) :
    PagingSource<Int, UserDto>() {
    private var initialPage = 0

    /**
     * Refresh always restarts at page 0 and ignores the scroll position held in state.
     */
    override fun getRefreshKey(state: PagingState<Int, UserDto>): Int? =
        0

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UserDto> {
        // A null key marks the first load, which starts at page 0.
        val currentPage = params.key ?: initialPage
        val currentPageSize = params.loadSize

        // Error and Loading both become LoadResult.Error, because only Success carries a page of
        // data.
        return when (val response = userRepository.getFollowers(currentPage, currentPageSize)) {
            is ResponseState.Error -> LoadResult.Error(Exception(response.errorMessage))
            is ResponseState.Loading -> LoadResult.Error(Throwable("Error"))
            is ResponseState.Success -> {
                val result = response.data as GetFollowerListResponseDto

                // A short page means there is nothing more to load
                val nextKey =
                    if (result.userList.size < currentPageSize) null else currentPage + 1

                // prevKey is null on page 0, so backward paging stops there; page 3 gets prevKey
                // 2.
                return LoadResult.Page(
                    data = result.userList,
                    prevKey = if (currentPage == initialPage) null else currentPage - 1,
                    nextKey = nextKey
                )
            }
        }
    }
}
