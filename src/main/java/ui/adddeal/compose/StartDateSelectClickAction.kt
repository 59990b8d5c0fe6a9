/*
 * Sets the date target to START_DATE and then opens the date picker. The target is set before the
 * picker opens.
 */
package ui.adddeal.compose

import androidx.compose.runtime.MutableState

class StartDateSelectClickAction(
    private val dateTarget: MutableState<EventBinder>,
    private val datePickerOpen: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        dateTarget.value = EventBinder.START_DATE
        datePickerOpen.value = true
    }
}
