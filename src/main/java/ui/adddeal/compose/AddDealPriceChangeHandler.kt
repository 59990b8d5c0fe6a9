package ui.adddeal.compose

import androidx.compose.runtime.MutableState

/**
 * Stores the new text in the state when it is empty or matches the validator.
 */
class AddDealPriceChangeHandler(
    private val validator: Regex,
    private val state: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(updatedPrice: String) {
        // Empty text skips the validator so the field can always be cleared. Rejected text leaves
        // the state unchanged.
        if (updatedPrice.isEmpty() || validator.matches(updatedPrice)) {
            setMarketPrice(state, updatedPrice)
        }
    }
}
