/*
 * Wraps the category data source. fetchCategories is the only call moved onto the injected
 * dispatcher. The observe, insert and update calls return the source's results directly, so their
 * threading is left to the source or the caller.
 */
package app.repository

import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.CategoryDto
import com.torrorix.hotdeals.core.model.request.CategoryRequestDto
import com.torrorix.hotdeals.core.model.response.CategoryResponseDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class CategoryRepository(
    val dataSource: app.datasource.service.CategoryRepository,
    private val dispatcher: CoroutineDispatcher,
) {

    /**
     * withContext suspends the caller until the fetch finishes on dispatcher, then returns its
     * result.
     */
    suspend fun fetchCategories() =
        withContext(dispatcher) {
            dataSource.fetchCategories()
        }

    fun observeCategories(requestDto: CategoryRequestDto) =
        dataSource.fetchCategoriesByRequest(requestDto)

    fun observeAllCategories() =
        dataSource.fetchAllCategories()

    fun insertCategory(dto: CategoryDto): Flow<ResponseState<CategoryResponseDto>> {
        return dataSource.createCategory(dto)
    }

    fun updateCategory(dto: CategoryDto): Flow<ResponseState<CategoryResponseDto>> {
        return dataSource.updateCategory(dto)
    }
}
