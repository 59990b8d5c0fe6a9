/*
 * Sets the hint field to DEFAULT when the focus state reports focus; losing focus leaves the
 * current hint in place.
 */
package ui.adddeal.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class DescriptionFocusAction(
    private val hintField: MutableState<AddDealFieldType>
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (focusState.hasFocus) {
            hintField.value = AddDealFieldType.DEFAULT
        }
    }
}
