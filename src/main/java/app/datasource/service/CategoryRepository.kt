/*
 * Exposes category calls on the API service: the plain list fetch suspends and returns the result
 * directly, while every other call wraps its service request in toFlow.
 */
package app.datasource.service

import app.network.adapter.HotDealsApi
import app.repository.BaseRepository
import com.torrorix.hotdeals.core.model.model.CategoryDto
import com.torrorix.hotdeals.core.model.request.CategoryRequestDto

class CategoryRepository(
    val service: HotDealsApi
) : BaseRepository {

    suspend fun fetchCategories() = service.getActiveCategoryList()

    fun fetchCategoriesByRequest(requestDto: CategoryRequestDto) = toFlow {
        service.listSelectableCategories(requestDto)
    }

    fun fetchAllCategories() = toFlow {
        service.getSubscribableCategoryList()
    }

    /**
     * Wraps the category in a request and sends it to the subscribe endpoint.
     */
    fun createCategory(dto: CategoryDto) = toFlow {
        service.subscribeCategory(request = CategoryRequestDto(categoryDto = dto))
    }

    /**
     * Sends the category, wrapped the same way, to the unsubscribe endpoint.
     */
    fun updateCategory(dto: CategoryDto) = toFlow {
        service.unsubscribeCategory(request = CategoryRequestDto(categoryDto = dto))
    }

}
