/*
 * Loads a user's deals page by page for the Paging library, using zero-based page numbers as keys.
 * Each load asks the repository for one page of the requested size and wraps every deal as an
 * ItemDto of type DEAL. Repository errors and thrown exceptions both become LoadResult.Error, so
 * the pager shows an error state instead of crashing.
 */
package deals

import androidx.paging.PagingSource
import androidx.paging.PagingState

import app.repository.DataSourceAccess

import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.DealDto
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.core.model.model.dealitemlist.DealItemType
import com.torrorix.hotdeals.core.model.model.dealitemlist.ItemDto
import com.torrorix.hotdeals.core.model.response.DealListResponseDto

class DealPagingSource(
    private val dealRepository: DataSourceAccess,
    private val userDto: UserDto
) : PagingSource<Int, ItemDto>() {

    /**
     * This is the first page number; it is never changed, so it also marks the page that has no
     * previous key.
     */
    private var pageIndex: Int = 0

    /**
     * Refresh always restarts from page 0, whatever the current scroll position.
     */
    override fun getRefreshKey(state: PagingState<Int, ItemDto>): Int? {
        return 0
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ItemDto> {
        return try {
            val currentPage = params.key ?: pageIndex
            val loadSize = params.loadSize
            val response: ResponseState<DealListResponseDto> = dealRepository.fetchUserPage(userDto, currentPage, loadSize)
            when (response) {
                is ResponseState.Success -> {
                    val dealList: List<DealDto> = response.data.dealList
                    // A full page suggests more data remains: with loadSize 20, getting 20 deals
                    // gives next key currentPage + 1, while getting 12 ends paging with null.
                    val nextPage: Int? = if (dealList.size >= loadSize) currentPage + 1 else null
                    // Page 0 has no previous page; page 3 points back to 2.
                    val prevPage: Int? = if (currentPage == pageIndex) null else currentPage - 1
                    val dealItemList = arrayListOf<ItemDto>().apply {
                        dealList.forEach { dealDto ->
                            add(ItemDto(itemType = DealItemType.DEAL, dealDto))
                        }
                    }

                    LoadResult.Page(data = dealItemList, prevKey = prevPage, nextKey = nextPage)
                }

                is ResponseState.Error -> LoadResult.Error(Exception(response.errorMessage))
                else -> LoadResult.Error(Exception())
            }
        } catch (e: Exception) {
            // Exceptions from the repository call are passed to the pager as an error result, not
            // rethrown.
            LoadResult.Error(e)
        }
    }
}
