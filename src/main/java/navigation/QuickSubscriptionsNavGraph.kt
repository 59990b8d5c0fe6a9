/*
 * Hosts a two-screen navigation graph: the category screen opens the tag screen, and the tag
 * screen pops back or calls the caller's goHome. It paints the status bar white, builds navigation
 * lambdas over the given controller, and passes the same analytics hub to both screens.
 */
package navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.analytics.AnalyticsHub
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import zennonix.category.ZennoNixCategoryScreen
import zennonix.tag.ZennoNixTagScreen

@Composable
fun QuickSubscriptionsNavGraph(
    modifier: Modifier = Modifier,
    controller: NavHostController = rememberNavController(),
    startDestination: String = "category",
    analyticsManager: AnalyticsHub,
    goHome: () -> Unit,
) {
    // Apply Color.White through the o3 controller
    rememberSystemUiController().setStatusBarColor(Color.White)

    // Built again on each recomposition, but its lambdas always act on the same controller passed
    // in.
    val navActions = NavActions(controller)

    // startDestination defaults to "category"; any other value must match one of the two routes
    // registered below.
    NavHost(
        navController = controller,
        startDestination = startDestination,
        modifier = modifier
    ) {
        composable("category") {
            ZennoNixCategoryScreen(
                analyticsManager = analyticsManager,
                navigateTagSubscribe = { navActions.tagAction() }
            )
        }

        composable("tag") {
            ZennoNixTagScreen(
                goBack =  { navActions.backAction() },
                analyticsManager = analyticsManager,
                navigateHome = goHome
            )
        }
    }
}
