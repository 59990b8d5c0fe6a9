/*
 * Resets the start date to null whenever the text becomes empty; non-empty text leaves the date
 * unchanged.
 */
package ui.adddeal.compose

import androidx.compose.runtime.MutableState
import java.util.Calendar

class TitleEmptyCheckAction(
    private val startDate: MutableState<Calendar?>
) : (String) -> Unit {
    override fun invoke(text: String) {
        if (text.isEmpty()) {
            startDate.value = null
        }
    }
}
