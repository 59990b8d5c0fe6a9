/*
 * Loads deals from getMySharedDeals one page at a time, numbering pages from 0, and wraps each
 * deal as a DEAL-typed list item. A page shorter than the requested size ends the paging.
 */
package app.deal

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.repository.DataSourceAccess
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.dealitemlist.DealItemType
import com.torrorix.hotdeals.core.model.model.dealitemlist.ItemDto
import com.torrorix.hotdeals.core.model.response.DealListResponseDto

class DealPagingSource(
    private val dealRepository: DataSourceAccess,
) : PagingSource<Int, ItemDto>() {

    private var initialKey = 0

    /**
     * Refresh ignores the scroll state and always restarts at page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, ItemDto>): Int? {
        return 0
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ItemDto> {
        // A null key marks the first load, which starts at page 0.
        val currentPage = params.key ?: initialKey


        // Loading is reported as an error too, so only Success produces a page.
        return when (val response: ResponseState<DealListResponseDto?> =
            dealRepository.getMySharedDeals(currentPage, params.loadSize)) {
            is ResponseState.Error -> LoadResult.Error(Exception(response.errorMessage))
            is ResponseState.Loading -> LoadResult.Error(Throwable("Error"))
            is ResponseState.Success -> {

                // A page shorter than requested means there is nothing after it
                val isLastPage: Boolean =
                    response.data!!.dealList.size < params.loadSize


                val data: MutableList<ItemDto> = response.data!!.dealList.map {
                    ItemDto(DealItemType.DEAL, it)
                }.toMutableList()


                // Page 3 gets prevKey 2 and, when full, nextKey 4; page 0 gets no prevKey.
                LoadResult.Page(
                    data = data,
                    prevKey = if (currentPage == initialKey) null else currentPage - 1,
                    nextKey = if (isLastPage) null else currentPage + 1
                )
            }
        }
    }
}
