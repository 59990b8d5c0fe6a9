/*
 * Loads the home for-me deal list for Paging, page by page, keyed by zero-based page numbers. Each
 * load asks the repository for one page of the requested size. A success becomes a Page with
 * neighbouring keys, and Loading or Error results become LoadResult.Error.
 */
package app.home.forme

import com.torrorix.hotdeals.core.model.model.dealitemlist.ItemDto
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.repository.DataSourceAccess
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.response.HomeForMeResponseDto

class ForMePagingSource(
    private val dealRepository: DataSourceAccess,
) : PagingSource<Int, ItemDto>() {

    /**
     * This key is used when Paging gives no key, which happens on the first load.
     */
    private var initialPage = 0

    /**
     * A refresh always restarts from page 0, wherever the list was scrolled.
     */
    override fun getRefreshKey(state: PagingState<Int, ItemDto>): Int? {
        return 0
    }

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, ItemDto> {
        val pageSize = params.loadSize
        val nextPageNumber = params.key ?: initialPage

        return when (val apiResult = dealRepository.getHomeForMeDeals(nextPageNumber, pageSize)) {
            is ResponseState.Success -> {
                val direct = apiResult.data as HomeForMeResponseDto

                val data = direct.itemList

                // With pageSize 20 and key 3, a full page gets keys 2 and 4, while 12 items get
                // keys 2 and null.
                LoadResult.Page(
                    data = data,
                    prevKey = if (nextPageNumber == initialPage) null else nextPageNumber - 1,
                    // A page shorter than requested is the last one
                    nextKey = if (data.size < pageSize) null else nextPageNumber + 1
                )
            }
            is ResponseState.Loading -> {
                LoadResult.Error(Throwable(message = "Error"))
            }
            is ResponseState.Error -> {
                LoadResult.Error(Exception(apiResult.errorMessage))
            }
        }
    }
}
