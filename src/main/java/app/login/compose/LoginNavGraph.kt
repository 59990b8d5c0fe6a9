/*
 * Hosts a two-screen login flow in a navigation graph whose routes are the strings "signIn" and
 * "signUp". The screens switch to each other through the shared controller. Everything that leaves
 * the graph goes back to the caller's callbacks: back, link opening, and the choice between
 * goZennoNix and goHome after success, which follows the Boolean the screen reports.
 */
package app.login.compose

import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.analytics.AnalyticsHub
import com.torrorix.hotdeals.ui.login.compose.signIn.SignInScreen
import signup.ui.SignUpScreen

@Composable
fun LoginNavGraph(
    modifier: Modifier = Modifier,
    controller: NavHostController = rememberNavController(),
    startDestination: String = "signIn",
    goZennoNix: () -> Unit,
    goHome: () -> Unit,
    goBack: () -> Unit,
    openLink: (String) -> Unit,
    analyticsManager: AnalyticsHub
) {
    // safeDrawingPadding keeps both screens clear of system bars and cutouts.
    NavHost(
        navController = controller,
        startDestination = startDestination,
        modifier = modifier.safeDrawingPadding()
    ) {
        // startDestination must equal one of these route strings, or the host has no screen to
        // start on.
        composable("signIn") {
            SignInScreen(
                backClicked = goBack,
                navigateSignUp = { controller.navigate("signUp") },
                openLink = openLink,
                successLogin = { showZennoNix ->
                    if (showZennoNix) {
                        // Without the server's flag the user goes home instead of subscription.
                        goZennoNix()
                    } else {
                        goHome()
                    }
                },
                analyticsManager = analyticsManager,
            )
        }
        // Success branches the same way as sign-in. Navigating to "signIn" pushes a new back-stack
        // entry rather than returning to an existing one.
        composable("signUp") {
            SignUpScreen(
                backClicked = goBack,
                navigateLogin = { controller.navigate("signIn") },
                successLogin = { showZennoNix ->
                    if (showZennoNix) {
                        goZennoNix()
                    } else {
                        goHome()
                    }
                },
                openLink = openLink,
                analyticsManager = analyticsManager
            )
        }
    }
}
