package app.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/** Slot contents of the compose shell's home scaffold: no bars and an empty body yet. */
class HomeScaffold {
    fun topBar(): @Composable () -> Unit = {}
    fun bottomBar(): @Composable () -> Unit = {}
    fun content(): @Composable (PaddingValues) -> Unit = {}

    companion object {
        val instance = HomeScaffold()
    }
}
