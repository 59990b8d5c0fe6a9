/*
 * Runs when a category entry is tapped: it stores and reports a new choice, then closes the menu.
 */
package ui.adddeal.compose

import androidx.compose.runtime.MutableState
import com.torrorix.hotdeals.core.model.model.CategoryDto

internal class CategorySelectAction(
    private val dto: CategoryDto,
    private val onSelect: (CategoryDto) -> Unit,
    private val selected: MutableState<CategoryDto?>,
    private val menuOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Tapping the already chosen category skips onSelect, but the menu still closes below.
        if (getSelectedCategory(selected) != dto) {
            setSelectedCategory(selected, dto)
            onSelect(dto)
        }
        setCategoryMenuOpen(menuOpen, false)
    }
}
