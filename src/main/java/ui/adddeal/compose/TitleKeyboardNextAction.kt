/*
 * Moves focus to the next focusable element when the keyboard action fires. The action scope
 * argument is ignored here.
 */
package ui.adddeal.compose

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class TitleKeyboardNextAction(
    private val focusManager: FocusManager
) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Next)
    }
}
