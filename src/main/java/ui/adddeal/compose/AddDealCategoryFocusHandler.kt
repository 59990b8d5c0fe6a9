package ui.adddeal.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * Sets the field type to DEFAULT when the field gains focus.
 */
class AddDealCategoryFocusHandler(
    private val state: MutableState<AddDealFieldType>,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // Only gaining focus resets the hint to DEFAULT. Losing focus changes nothing here.
        if (focusState.hasFocus) {
            setHintField(state, AddDealFieldType.DEFAULT)
        }
    }
}
