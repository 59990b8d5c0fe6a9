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
    NavHost(
        navController = controller,
        startDestination = startDestination,
        modifier = modifier.safeDrawingPadding()
    ) {
        composable("signIn") {
            // onBack leaves the whole graph through goBack rather than popping the NavHost stack.
            // Each switch to the other screen pushes a new entry with no popUpTo, so alternating
            // screens grows the back stack.
            SignInScreen(
                onBack = goBack,
                onNavigateToSignUp = { controller.navigate("signUp") },
                onLinkClick = openLink,
                onConsent = { success ->
                    if (success) {
                        // A failed consent still exits the graph, to home instead of subscription.
                        goZennoNix()
                    } else {
                        goHome()
                    }
                },
                analyticsManager = analyticsManager,
            )
        }
        composable("signUp") {
            SignUpScreen(
                onBack = goBack,
                onNavigateToSignIn = { controller.navigate("signIn") },
                onConsent = { success ->
                    if (success) {
                        goZennoNix()
                    } else {
                        goHome()
                    }
                },
                onLinkClick = openLink,
                analyticsManager = analyticsManager
            )
        }
    }
}
