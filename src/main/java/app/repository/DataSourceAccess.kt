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
     * The observeBy* names do not match the calls: these return the favourite, cancel-vote,
     * down-vote and detail flows for the deal with this id.
     */
    fun observeById(id: Long) = dataSource.addToFavouriteDeals(id)

    fun observeByIdKey(id: Long) = dataSource.saveDeal(id)

    fun observeByIdLegacy(id: Long) = dataSource.hideDeal(id)

    fun observeByIdAlt(id: Long) = dataSource.reportDeal(id)

    suspend fun fetchPage(page: Int,size : Int) = dataSource.getFavouriteDeals(page, size)

    suspend fun fetchPageAlt(page: Int, pageSize: Int) = dataSource.getHomeForMeDeals(page, pageSize)

    suspend fun fetchCategoryPage(category: CategoryDto, page: Int, pageSize: Int) = dataSource.getCategoryDeals(category, page, pageSize)

    /**
     * fetchTagPage returns getUserSharedDeals, not tag results; fetchTagItems is the one that
     * loads by tag.
     */
    suspend fun fetchTagPage(page: Int, pageSize: Int) = dataSource.getUserSharedDeals(page, pageSize)

    suspend fun fetchUserPage(user: UserDto, page: Int, pageSize: Int) = dataSource.getSharedDealsByUser(user,page, pageSize)

    fun observeByKey(id: Long) = dataSource.voteDeal(id)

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
     * Only this lookup moves to ioDispatcher; every other method runs in the caller's context.
     */
    suspend fun fetchItemById(id: Long) =
        withContext(ioDispatcher) {
            dataSource.getDealDetails(id)
        }


}
