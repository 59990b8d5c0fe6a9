/*
 * Marks DESCRIPTION as the hinted field when the focus state reports focus; losing focus leaves
 * the hint as it was.
 */
package ui.adddeal.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class DescriptionFocusStateAction(
    private val hintField: MutableState<AddDealFieldType>
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (focusState.hasFocus) {
            hintField.value = AddDealFieldType.DESCRIPTION
        }
    }
}
