/*
 * Opens the tag dialog by setting its visibility state to true.
 */
package ui.adddeal.compose

import androidx.compose.runtime.MutableState

class CategoryOpenAction(
    private val tagDialogVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        tagDialogVisible.value = true
    }
}
