/*
 * Writes each new text value into the description state.
 */
package ui.adddeal.compose

import androidx.compose.runtime.MutableState

class PriceChangeAction(
    private val description: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        description.value = text
    }
}
