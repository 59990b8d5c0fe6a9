/*
 * Loads the user's favorite deals for Paging one page at a time. It asks the repository for the
 * page at the current key and turns its ResponseState into a LoadResult. Keys start at 0; the
 * previous key is one below the current key and the next key is one above.
 */
package app.favorites

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.repository.DataSourceAccess
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.dealitemlist.ItemDto
import com.torrorix.hotdeals.core.model.response.GetFavoriteListResponseDto

class FavoritesPagingSource(
    private val dealRepository: DataSourceAccess
) : PagingSource<Int, ItemDto>() {

    private val initialPage = 0

    /**
     * Refresh always restarts at page 0, whatever the anchor position in the state.
     */
    override fun getRefreshKey(state: PagingState<Int, ItemDto>): Int? {
        return initialPage
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ItemDto> {
        val position = params.key ?: initialPage
        val response = dealRepository.getFavouriteDeals(position, params.loadSize)

        return when (response) {
            is ResponseState.Loading -> LoadResult.Error(Throwable("Error"))
            is ResponseState.Error -> LoadResult.Error(Exception(response.errorMessage))
            is ResponseState.Success -> {
                // The cast expects the success payload to be a GetFavoriteListResponseDto; any
                // other type throws ClassCastException out of load.
                val data = (response.data as GetFavoriteListResponseDto).itemList
                // A short page ends the list: with loadSize 20 and 12 items back, nextKey is null,
                // while 20 items give position + 1.
                val nextKey = if (data.size < params.loadSize) null else position + 1
                // Page 0 has no earlier page, so prepending stops there.
                val prevKey = if (position == initialPage) null else position - 1

                LoadResult.Page(
                    data = data,
                    prevKey = prevKey,
                    nextKey = nextKey
                )
            }
        }
    }
}
