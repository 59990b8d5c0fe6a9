/*
 * Each call returns a new mutable state starting at EventBinder.START_DATE.
 */
package ui.adddeal.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object DateStateFactory : () -> MutableState<EventBinder> {
    override fun invoke(): MutableState<EventBinder> = mutableStateOf(EventBinder.START_DATE)
}
