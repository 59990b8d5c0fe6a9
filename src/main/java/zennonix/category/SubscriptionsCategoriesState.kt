package zennonix.category

import com.torrorix.hotdeals.core.model.model.CategoryDto

/** The category subscription screens' state. */
data class SubscriptionsCategoriesState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val categories: List<CategoryDto> = emptyList(),
)
