package ui.adddeal.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Returns a fresh state holding null; the cast fixes its type as String? for later values.
 */
internal object NullStateFactoryThird : () -> MutableState<String?> {
    override fun invoke(): MutableState<String?> = mutableStateOf(null as String?)
}
