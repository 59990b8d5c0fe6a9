/*
 * Stores the chosen category, or null to clear it, in the shared category state.
 */
package ui.adddeal.compose

import androidx.compose.runtime.MutableState
import com.torrorix.hotdeals.core.model.model.CategoryDto

class CategorySelectAction(
    private val categoryDto: MutableState<CategoryDto?>
) : (CategoryDto?) -> Unit {
    override fun invoke(dto: CategoryDto?) {
        categoryDto.value = dto
    }
}
