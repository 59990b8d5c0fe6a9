/*
 * Writes each new text value into the discount code state.
 */
package ui.adddeal.compose

import androidx.compose.runtime.MutableState

class TitleChangeAction(
    private val discountCode: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        discountCode.value = text
    }
}
