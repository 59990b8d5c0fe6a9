/*
 * Each call returns a new mutable AddDealFieldType state that starts at DEFAULT.
 */
package ui.adddeal.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object PriceStateFactory : () -> MutableState<AddDealFieldType> {
    override fun invoke(): MutableState<AddDealFieldType> =
        mutableStateOf(AddDealFieldType.DEFAULT)
}
