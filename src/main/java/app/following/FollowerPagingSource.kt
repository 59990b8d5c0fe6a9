/*
 * Loads the user list from the repository's getFollowing call for the Paging library, using page
 * numbers that start at 0. Each load turns a success into a page whose neighbour keys follow from
 * the page number and item count. An error or loading state becomes LoadResult.Error.
 */
package app.following

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.repository.UserProfileRepository
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.core.model.response.GetFollowerListResponseDto

class FollowerPagingSource(
    private val userRepository: UserProfileRepository,
) : PagingSource<Int, UserDto>() {
    /**
     * Never changes, so the first page is always 0.
     */
    private var initialPage = 0

    /**
     * A refresh always restarts from page 0, whatever position the list was scrolled to.
     */
    override fun getRefreshKey(state: PagingState<Int, UserDto>): Int? {
        return initialPage
    }

    override suspend fun load(
        params: LoadParams<Int>,
    ): LoadResult<Int, UserDto> {
        // The first load has a null key, so it falls back to page 0.
        val position = params.key ?: initialPage
        return when (
            val result =
                userRepository.getFollowing(position, params.loadSize)
            ) {
            is ResponseState.Success -> {
                this.let {
                    // The cast throws if the success data is not a GetFollowerListResponseDto.
                    val loadResult = result.data as GetFollowerListResponseDto
                    LoadResult.Page(
                        data = loadResult.userList,
                        prevKey = if (position == initialPage) null else position - 1,
                        nextKey = if (loadResult.userList.size < params.loadSize) null else position + 1,
                    )
                }
            }
            is ResponseState.Error -> LoadResult.Error(Exception(result.errorMessage))
            is ResponseState.Loading -> LoadResult.Error(Throwable("Error"))
        }
    }
}
