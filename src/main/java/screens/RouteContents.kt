/*
 * Each function returns a new composable lambda that ignores its back stack entry and builds its
 * screen with a view model from Hilt.
 */
package screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.ui.compose.DealDetail
import app.ui.compose.Home

/** The screens of the compose nav shell, as `composable(content=)` lambdas. */
object RouteContents {
    /**
     * Inside a nav destination, hiltViewModel() is scoped to that destination's back stack entry.
     */
    fun homeScreen(): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { Home(hiltViewModel()) }

    fun dealDetailScreen(): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { DealDetail(hiltViewModel()) }
}
