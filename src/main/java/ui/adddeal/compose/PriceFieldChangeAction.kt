/*
 * Writes each new text value into the title state.
 */
package ui.adddeal.compose

import androidx.compose.runtime.MutableState

class PriceFieldChangeAction(
    private val title: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        title.value = text
    }
}
