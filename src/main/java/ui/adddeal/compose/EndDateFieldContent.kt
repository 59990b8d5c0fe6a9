/*
 * Draws a drop-down icon button whose click targets the end date and opens the date picker.
 */
package ui.adddeal.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.icons.DropDownIconButton

class EndDateFieldContent(
    private val dateTarget: MutableState<EventBinder>,
    private val datePickerOpen: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DropDownIconButton(
            onClick = remember(dateTarget, datePickerOpen) {
                EndDateSelectClickAction(dateTarget, datePickerOpen)
            }
        )
    }
}
