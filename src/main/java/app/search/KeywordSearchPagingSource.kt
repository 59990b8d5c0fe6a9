/*
 * Serves search results for a text query to the Paging library, one page per load, keyed by
 * zero-based page numbers. Each load asks the repository for the page at the requested size and
 * turns its response state into a Paging result, so the library keeps asking for following pages
 * until a short page comes back.
 */
package app.search

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.repository.DataSourceAccess
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.dealitemlist.ItemDto

class KeywordSearchPagingSource(private val dealRepository: DataSourceAccess, private val searchKey: String) :
    PagingSource<Int, ItemDto>() {

    private var initialPage: Int = 0

    /**
     * Returns 0 for every state, so a refresh reloads from the first page, not from where the list
     * was scrolled.
     */
    override fun getRefreshKey(state: PagingState<Int, ItemDto>): Int {
        return 0
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ItemDto> {
        val currentPage = params.key ?: initialPage

        // A Loading state is reported as an error too, because a finished load must end as either
        // a page or an error.
        return when (val data = dealRepository.searchByText(searchKey, currentPage, params.loadSize)) {
            is ResponseState.Error -> LoadResult.Error(throwable = Exception(data.errorMessage))
            is ResponseState.Loading -> LoadResult.Error(Throwable("Error"))
            is ResponseState.Success -> {
                val data = data.data.itemList
                // For a loadSize of 20, page 3 with 20 items gives keys 2 and 4, while page 0 with
                // 12 items gives no keys in either direction.
                LoadResult.Page(
                    data = data,
                    prevKey = if (currentPage == initialPage) null else currentPage - 1,
                    nextKey = if (data.count() < params.loadSize) null else currentPage + 1
                )
            }
        }
    }
}
