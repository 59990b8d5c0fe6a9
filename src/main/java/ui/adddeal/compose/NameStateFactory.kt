package ui.adddeal.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Creates a text state that starts empty.
 */
object NameStateFactory : () -> MutableState<String> {
    /**
     * Each call returns a new, separate state, so callers never share one.
     */
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
