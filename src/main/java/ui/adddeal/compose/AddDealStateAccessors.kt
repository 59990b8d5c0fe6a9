/*
 * Thin getters and setters over Compose MutableState holders for the add-deal form. Each one reads
 * or writes the state's value, so any composable reading that state recomposes after a write. The
 * functions keep no state of their own: the caller owns every MutableState and passes it in.
 */
package ui.adddeal.compose

import androidx.compose.runtime.MutableState
import com.torrorix.hotdeals.core.model.model.CategoryDto

/**
 * Reads and writes of the add-deal form states, named by the field each state holds.
 */

internal fun getSelectedCategory(state: MutableState<CategoryDto?>): CategoryDto? = state.value

/**
 * Passing null clears the selection; nothing checks the dto against a category list.
 */
internal fun setSelectedCategory(state: MutableState<CategoryDto?>, dto: CategoryDto?) {
    state.value = dto
}

internal fun isCategoryMenuOpen(state: MutableState<Boolean>): Boolean = state.value

internal fun setCategoryMenuOpen(state: MutableState<Boolean>, open: Boolean) {
    state.value = open
}

internal fun setHintField(state: MutableState<AddDealFieldType>, field: AddDealFieldType) {
    state.value = field
}

/**
 * The raw text is stored as typed, with no parsing, so an empty or non-numeric price is kept as it
 * is.
 */
internal fun setPrice(state: MutableState<String>, price: String) {
    state.value = price
}

internal fun setMarketPrice(state: MutableState<String>, marketPrice: String) {
    state.value = marketPrice
}

internal fun setCargoFee(state: MutableState<String>, cargoFee: String) {
    state.value = cargoFee
}

internal fun setFreeCargo(state: MutableState<Boolean>, freeCargo: Boolean) {
    state.value = freeCargo
}
