/*
 * Feeds a Paging PagingSource with users fetched through UserProfileRepository.getUserFollowing
 * for the given user. Page keys are consecutive integers starting at initialPage. Each load maps
 * the repository's ResponseState to a LoadResult. A Success becomes a page; Error and Loading both
 * become error results.
 */
package app.userfollowing

import app.repository.UserProfileRepository
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.core.model.response.GetFollowerListResponseDto

class FollowerPagingSource(
    private val userRepository: UserProfileRepository,
    private val userDto: UserDto
) : PagingSource<Int, UserDto>() {

    /**
     * First page key for both initial load and refresh. It is never reassigned here, so it stays
     * 0.
     */
    private var initialPage = 0

    /**
     * Refresh always restarts at the first page and ignores the anchor position held in state.
     */
    override fun getRefreshKey(state: PagingState<Int, UserDto>): Int? {
        return initialPage
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UserDto> {
        // A null key means the initial load.
        val currentKey = params.key ?: initialPage

        return when (val responseState = userRepository.getUserFollowing(userDto, currentKey, params.loadSize)) {
            is ResponseState.Error -> {
                LoadResult.Error(Exception(responseState.errorMessage))
            }

            is ResponseState.Loading -> {
                LoadResult.Error(Throwable("Error"))
            }

            is ResponseState.Success<*> -> {
                // Success data must be a GetFollowerListResponseDto, or this cast throws out of
                // load.
                val followerListResponseDto = responseState.data as GetFollowerListResponseDto
                val userList = followerListResponseDto.userList

                // A short page ends paging. With loadSize 20, 15 users give nextKey null, while
                // exactly 20 need one more, empty, load to stop.
                val endofpaginationreached = userList.count() < params.loadSize

                // Page 0 has no previous key; page 3 gives prevKey 2 and nextKey 4.
                LoadResult.Page(
                    data = userList,
                    prevKey = if (currentKey == initialPage) null else currentKey - 1,
                    nextKey = if (endofpaginationreached) null else currentKey + 1
                )
            }


        }

    }

}
