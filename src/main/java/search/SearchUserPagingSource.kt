/*
 * Loads user search results page by page for one fixed search key, for use with the Paging
 * library. load takes its page number from the load key (starting at 0), fetchUsers runs the
 * repository flow to its end on the default dispatcher and keeps the last Success or Error state,
 * and load maps that state to a page or an error result.
 */
package search

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.core.model.response.SearchUserResponseDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import app.repository.UserProfileRepository

class SearchUserPagingSource(
    val userRepository: UserProfileRepository,
    private val searchKey: String
) : PagingSource<Int, UserDto>() {

    private var initialPage: Int = 0
    override fun getRefreshKey(state: PagingState<Int, UserDto>): Int? {
        // Every refresh restarts from page 0, whatever the anchor position.
        return 0
    }

    // Collects the search flow and keeps the last success or error state.
    suspend fun fetchUsers(query: String, page: Int, pageSize: Int): ResponseState<SearchUserResponseDto>? {
        return withContext(Dispatchers.Default) {
            val flow = MutableStateFlow<ResponseState<SearchUserResponseDto>?>(null)
            // collect returns only once the repository flow completes, so loading waits for the
            // whole flow.
            userRepository.searchUsersPaged(query, page, pageSize).collect {
                if (it is ResponseState.Success || it is ResponseState.Error) {
                    flow.value = it
                }
            }
            // Null when the flow emitted no Success or Error, which load turns into an error
            // result.
            flow.value
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UserDto> {
        return try {
            // A blank key yields one empty, final page without calling the repository.
            if (searchKey.isBlank()) {
                return LoadResult.Page(
                    data = emptyList(),
                    prevKey = null,
                    nextKey = null
                )
            }
            val position = params.key ?: initialPage
            val userList = fetchUsers(searchKey, position, params.loadSize)
            userList?.let { models ->
                when (models) {
                    is ResponseState.Success -> {
                        // nextKey: a page shorter than loadSize counts as the last one; e.g.
                        // loadSize 20 with 12 items gives null, while 20 items on page 3 gives 4.
                        LoadResult.Page(
                            data = models.data.itemList,
                            prevKey = if (position == initialPage) null else position - 1,
                            nextKey = if (models.data.itemList.size < params.loadSize) null else position + 1
                        )
                    }
                    is ResponseState.Error -> {
                        LoadResult.Error(Exception(models.errorMessage))
                    }
                    else -> LoadResult.Error(Exception())
                }
            } ?: run {
                LoadResult.Error(Exception())
            }
        } catch (e: Exception) {
            // Exceptions thrown while fetching become an error result instead of propagating.
            LoadResult.Error(e)
        }
    }
}
