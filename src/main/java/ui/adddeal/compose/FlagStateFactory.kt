/*
 * Each call returns a new mutable Boolean state starting at false.
 */
package ui.adddeal.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object FlagStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
