/*
 * Wraps a navigation controller in lambdas that pop the back stack or open the "category" and
 * "tag" routes.
 */
package navigation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController

class NavActions(navController: NavHostController) {
    val backAction: () -> Unit = {
        navController.popBackStack()
    }

    private val categoryAction: () -> Unit = {
        navController.navigate("category"){
            // Clears every entry above the start destination and saves its state, so a later
            // restoreState can bring it back.
            popUpTo(navController.graph.findStartDestination().id) {
                saveState = true
            }
            launchSingleTop = true
            restoreState = true
        }
    }
    val tagAction: () -> Unit = {
        navController.navigate("tag"){
            launchSingleTop = true
            restoreState = true
        }
    }
}
