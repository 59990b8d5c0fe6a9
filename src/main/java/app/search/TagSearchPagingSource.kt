/*
 * Serves deals for one tag to the Paging library, with zero-based page numbers as keys. Each load
 * asks the repository for the tag's items at that page and size and maps the response state to a
 * page or an error. A page shorter than the requested size ends forward paging.
 */
package app.search

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.repository.DataSourceAccess
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.dealitemlist.ItemDto
import com.torrorix.hotdeals.core.model.model.TagDto

class TagSearchPagingSource(private val dealRepository: DataSourceAccess, private val searchTag: TagDto) :
    PagingSource<Int, ItemDto>() {

    private var initialPage: Int = 0

    /**
     * Returns 0 for every state, so a refresh starts over at the first page.
     */
    override fun getRefreshKey(state: PagingState<Int, ItemDto>): Int {
        return 0
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ItemDto> {
        // The first load has no key, so it starts at page 0.
        val currentPage = params.key ?: initialPage

        // Loading is treated as a failure, since a finished load must produce a page or an error.
        return when (val data = dealRepository.fetchTagItems(searchTag, currentPage, params.loadSize)) {
            is ResponseState.Error -> LoadResult.Error(throwable = Exception(data.errorMessage))
            is ResponseState.Loading -> LoadResult.Error(Throwable("Error"))
            is ResponseState.Success -> {
                val data = data.data.itemList
                // For a loadSize of 10, page 2 with 10 items gives keys 1 and 3, while page 0 with
                // 4 items gives no keys in either direction.
                LoadResult.Page(
                    data = data,
                    prevKey = if (currentPage == initialPage) null else currentPage - 1,
                    nextKey = if (data.count() < params.loadSize) null else currentPage + 1
                )
            }
        }
    }
}
