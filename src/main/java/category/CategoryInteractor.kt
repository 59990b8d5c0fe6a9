/*
 * Exposes the category repository's fetch as a suspending load call.
 */
package category

import app.repository.CategoryRepository

class CategoryInteractor(private val categoryRepository: CategoryRepository) {
    suspend fun loadCategories() = categoryRepository.fetchCategories()
}
