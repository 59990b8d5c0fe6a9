package ui.adddeal.compose

import androidx.compose.runtime.MutableState

/**
 * Forwards the toggled value to the state.
 */
class AddDealToggleHandler(
    private val state: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(isFreeCargo: Boolean) {
        // Every value is forwarded, including one equal to the current state.
        setFreeCargo(state, isFreeCargo)
    }
}
