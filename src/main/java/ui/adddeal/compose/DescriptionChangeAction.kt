/*
 * Copies each new text value straight into the link text state.
 */
package ui.adddeal.compose

import androidx.compose.runtime.MutableState

class DescriptionChangeAction(
    private val linkText: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        linkText.value = text
    }
}
