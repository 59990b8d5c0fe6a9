/*
 * Loads a category's deal items one page at a time for Paging, asking the repository for a page
 * index and size and turning its response state into a page or an error. Keys are zero-based page
 * indexes, and each page points to its neighbours by key minus or plus one.
 */
package app.home.pager

import com.torrorix.hotdeals.core.model.model.dealitemlist.ItemDto
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.repository.DataSourceAccess
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.CategoryDto
import com.torrorix.hotdeals.core.model.response.HomeItemListResponseDto

class DealsPagingSource(
    private val cat: CategoryDto,
    private val dealRepository: DataSourceAccess,
) : PagingSource<Int, ItemDto>() {

    private val startPage = 0

    /**
     * A refresh always restarts from page 0, not from the anchor position.
     */
    override fun getRefreshKey(state: PagingState<Int, ItemDto>): Int? = startPage

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ItemDto> {
        val key = params.key ?: startPage
        return when (val response = dealRepository.fetchCategoryPage(cat, key, params.loadSize)) {
            is ResponseState.Success -> {
                with(response.data) {
                    // A short page ends paging: loadSize 20 with 12 items gives no nextKey, while
                    // an exactly full page asks for one more load.
                    val isLast = itemList.size < params.loadSize

                    LoadResult.Page(
                        data = itemList,
                        prevKey = if (key == startPage) null else key - 1,
                        nextKey = if (isLast) null else (key + 1)
                    )
                }
            }
            is ResponseState.Loading -> {
                LoadResult.Error(Throwable("Error"))
            }
            is ResponseState.Error -> {
                LoadResult.Error(Exception(response.errorMessage))
            }
        }
    }
}
