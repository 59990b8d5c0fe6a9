/*
 * Each call flips the category menu between open and closed.
 */
package ui.adddeal.compose

import androidx.compose.runtime.MutableState

internal class ToggleStateAction(
    private val menuOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setCategoryMenuOpen(menuOpen, !isCategoryMenuOpen(menuOpen))
    }
}
