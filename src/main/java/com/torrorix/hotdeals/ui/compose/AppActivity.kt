/*
 * Hosts a Compose navigation graph with a home screen and a deal-detail screen, and lets an
 * injected NavigationManager drive it. Inside the scaffold the NavHost is built first. Then the
 * manager's destinationFlow is collected as state, and each non-empty route it carries is passed
 * to the nav controller. After creation a coroutine waits one second and asks the manager for the
 * deal-detail destination with id "123", which reaches the graph through that same flow.
 */
package com.torrorix.hotdeals.ui.compose

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.nav.dealdetail.DealDetailRoutes
import routes.NavRoutes
import screens.RouteContents
import navigation.DestinationTarget
import navigation.NavigationManager
import theme.AppScaffold
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppActivity : ComposeBaseActivity() {

    @Inject
    lateinit var navigationManager: NavigationManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppScaffold {
                val navController = rememberNavController()

                NavHost(navController = navController, startDestination = NavRoutes.startDestination().route) {
                    val home = NavRoutes.home()
                    composable(
                        route = home.route, arguments = home.arguments, content = RouteContents.homeScreen()
                    )

                    // Registered with DealDetailRoutes' pattern and arguments, so routes produced
                    // by DealDetailRoutes.destination must match this pattern to resolve here.
                    composable(
                        route = DealDetailRoutes.routePattern,
                        arguments = DealDetailRoutes.arguments,
                        content = RouteContents.dealDetailScreen()
                    )
                }

                // Each new emission recomposes this block, so each request for a non-empty route
                // is navigated to once it arrives.
                val destinationTarget: DestinationTarget = navigationManager.destinationFlow.collectAsState().value

                // Only navigate when the manager has emitted an actual route
                if (destinationTarget.route.isNotEmpty()) {
                    navController.navigate(destinationTarget.route)
                }
            }
        }

        // lifecycleScope cancels this coroutine if the activity is destroyed before the one-second
        // delay ends, so no navigation request is sent.
        lifecycleScope.launch {
            delay(1000)
            navigationManager.navigate(destination = DealDetailRoutes.destination("123"))
        }
    }

}
