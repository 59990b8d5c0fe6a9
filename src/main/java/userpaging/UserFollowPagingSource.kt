/*
 * Pages follower lists through UserProfileRepository.getUserFollowers, using integer page keys
 * that start at 0. load turns the repository's ResponseState into a paging LoadResult: Success
 * becomes a page, and both Error and Loading become LoadResult.Error.
 */
package userpaging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.repository.UserProfileRepository
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.UserDto

/** Pages the followers of userDto; a page shorter than the load size is the last one. */
class UserFollowPagingSource(
    private val userRepository: UserProfileRepository,
    private val userDto: UserDto
) : PagingSource<Int, UserDto>() {

    /**
     * A refresh restarts at page 0 whatever the anchor position is.
     */
    override fun getRefreshKey(state: PagingState<Int, UserDto>): Int? = 0

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UserDto> {
        // The first load has no key, so it asks for page 0.
        val currentKey = params.key ?: 0
        // A Loading state is turned into an error result, the same as Error.
        return when (val responseState = userRepository.getUserFollowers(userDto, currentKey, params.loadSize)) {
            is ResponseState.Error -> LoadResult.Error(Exception(responseState.errorMessage))
            is ResponseState.Loading -> LoadResult.Error(Throwable("Error"))
            is ResponseState.Success -> {
                val userList = responseState.data.userList
                // Example: key 0 with load size 10 and 10 users gives prevKey null and nextKey 1.
                // Key 2 with 4 users gives prevKey 1 and nextKey null, which ends the list. An
                // empty page also ends it.
                LoadResult.Page(
                    data = userList,
                    prevKey = if (currentKey == 0) null else currentKey - 1,
                    nextKey = if (userList.count() < params.loadSize) null else currentKey + 1
                )
            }
        }
    }
}
