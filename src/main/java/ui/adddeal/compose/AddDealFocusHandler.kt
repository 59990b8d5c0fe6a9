package ui.adddeal.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * Sets the field type to MARKET_PRICE when the field gains focus.
 */
class AddDealFocusHandler(
    private val state: MutableState<AddDealFieldType>,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // Only gaining focus sets the hint. Losing focus leaves the current field type as it was.
        if (focusState.hasFocus) {
            setHintField(state, AddDealFieldType.MARKET_PRICE)
        }
    }
}
