/*
 * Sets the image dialog's open state to true when invoked.
 */
package ui.adddeal.compose

import androidx.compose.runtime.MutableState

class DatePickerOpenAction(
    private val imageDialogOpen: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        imageDialogOpen.value = true
    }
}
