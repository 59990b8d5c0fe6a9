/*
 * Resets the end date to null whenever the text becomes empty; non-empty text leaves the date
 * unchanged.
 */
package ui.adddeal.compose

import androidx.compose.runtime.MutableState
import java.util.Calendar

class DescriptionEmptyCheckAction(
    private val endDate: MutableState<Calendar?>
) : (String) -> Unit {
    override fun invoke(text: String) {
        if (text.isEmpty()) {
            endDate.value = null
        }
    }
}
