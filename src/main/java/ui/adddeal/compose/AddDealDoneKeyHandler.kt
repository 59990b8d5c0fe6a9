package ui.adddeal.compose

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

/**
 * Moves focus to the next field when the keyboard action fires.
 */
class AddDealDoneKeyHandler(
    private val focusManager: FocusManager,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") actionScope: KeyboardActionScope) {
        // The scope is unused. Any key action just moves focus to the next focusable field.
        focusManager.moveFocus(FocusDirection.Next)
    }
}
