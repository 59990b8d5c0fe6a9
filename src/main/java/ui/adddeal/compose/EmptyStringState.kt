/*
 * Each call creates a new mutable text state that starts as an empty string.
 */
package ui.adddeal.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object EmptyStringState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
