package ui.adddeal.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Returns a fresh state holding null, typed String? for later values.
 */
internal object NullStateFactoryThird : () -> MutableState<String?> {
    override fun invoke(): MutableState<String?> = mutableStateOf(null)
}
