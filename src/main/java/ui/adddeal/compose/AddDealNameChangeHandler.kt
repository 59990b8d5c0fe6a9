package ui.adddeal.compose

import androidx.compose.runtime.MutableState

/**
 * Stores the new text in the state when it is empty or matches the validator.
 */
class AddDealNameChangeHandler(
    private val validator: Regex,
    private val state: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(updatedName: String) {
        // Empty text skips the validator so the field can always be cleared. Rejected text leaves
        // the state unchanged.
        if (updatedName.isEmpty() || validator.matches(updatedName)) {
            setPrice(state, updatedName)
        }
    }
}
