/*
 * Holds the add-deal screen state: a loading flag, category and tag lists, per-field error
 * messages and the save outcome; every field has a default, so UiState() is the empty starting
 * state.
 */
package ui.adddeal.compose

import com.torrorix.hotdeals.core.model.model.CategoryDto
import com.torrorix.hotdeals.core.model.model.TagDto

data class UiState(
    val loading: Boolean = false,
    val categoryList: List<CategoryDto> = emptyList(),
    val tagList: List<TagDto> = emptyList(),
    val errorTitle: String? = null,
    val errorDescription: String? = null,
    val errorCategory: String? = null,
    val errorTag: String? = null,
    val saveDealError: String? = null,
    val saveDealSuccess: Boolean = false,
    val saveDealSuccessMessage: String? = null
)
