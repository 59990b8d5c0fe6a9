/*
 * Gives callers one place to reach DealRepositoryImpl for deals: voting, favourites, detail,
 * creation, search, and the paged lists for home, favourites, category, user, own shares and tag.
 * Each method forwards to the matching source method, and a few are renamed, such as saveDeal to
 * createDeal. upVoteDeal is the only one wrapped in withContext on ioDispatcher, so the other
 * suspend calls run on whatever dispatcher the caller or the source picks.
 */
package app.repository

import app.datasource.service.DealRepositoryImpl
import com.torrorix.hotdeals.core.model.model.CategoryDto
import com.torrorix.hotdeals.core.model.model.DealDto
import com.torrorix.hotdeals.core.model.model.TagDto
import com.torrorix.hotdeals.core.model.model.UserDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DataSourceAccess(
    val dataSource: DealRepositoryImpl,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * The favourite, cancel-vote, down-vote and detail flows for the deal with this id.
     */
    fun addToFavouriteDeals(id: Long) = dataSource.addToFavouriteDeals(id)

    fun cancelDealVote(id: Long) = dataSource.cancelDealVote(id)

    fun downVoteDeal(id: Long) = dataSource.downVoteDeal(id)

    fun getDealById(id: Long) = dataSource.getDealById(id)

    suspend fun getFavouriteDeals(page: Int,size : Int) = dataSource.getFavouriteDeals(page, size)

    suspend fun getHomeForMeDeals(page: Int, pageSize: Int) = dataSource.getHomeForMeDeals(page, pageSize)

    /**
     * Takes a category object rather than an id, and passes it with the page and size to
     * getCategoryDeals.
     */
    suspend fun fetchCategoryPage(category: CategoryDto, page: Int, pageSize: Int) = dataSource.getCategoryDeals(category, page, pageSize)

    /**
     * The signed-in user's shared deals; fetchTagItems is the one that loads by tag.
     */
    suspend fun getMySharedDeals(page: Int, pageSize: Int) = dataSource.getMySharedDeals(page, pageSize)

    suspend fun fetchUserPage(user: UserDto, page: Int, pageSize: Int) = dataSource.getUserSharedDeals(user,page, pageSize)

    fun removeFavorite(id: Long) = dataSource.removeFavorite(id)

    suspend fun saveDeal(dealDto: DealDto) = dataSource.createDeal(dealDto)

    suspend fun searchByText(
        searchText: String,
        page: Int,
        size: Int
    ) = dataSource.searchDeals(searchText, page, size)

    suspend fun fetchTagItems(
        tag: TagDto,
        page: Int,
        size: Int
    )= dataSource.getDealsByTag(tag, page, size)

    /**
     * Runs on ioDispatcher and returns the source's result once it completes, while the caller
     * suspends.
     */
    suspend fun upVoteDeal(id: Long) =
        withContext(ioDispatcher) {
            dataSource.upVoteDeal(id)
        }


}
