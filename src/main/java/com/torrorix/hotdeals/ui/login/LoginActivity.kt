/*
 * Hosts the Compose login flow and turns its navigation callbacks into activity launches.
 * createIntent sets an extra that onCreate reads to open on sign-up instead of sign-in. The home
 * and ZennoNix exits finish this activity, so pressing back does not return to login, while links
 * open a web view on top.
 */
package com.torrorix.hotdeals.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import app.analytics.AnalyticsHub
import app.login.compose.LoginNavGraph
import theme.AppScaffold
import com.torrorix.hotdeals.ui.home.HomeActivity
import com.torrorix.hotdeals.ui.splashsubscriptons.ZennoNixActivity
import com.torrorix.hotdeals.ui.webView.WebViewActivity

class LoginActivity : LoginBaseActivity() {
    /**
     * Must be assigned before onCreate composes, because the nav graph reads it then; otherwise
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var analyticsManager: AnalyticsHub

    companion object {
        fun createIntent(context: Context, startWithSignUp: Boolean = false): Intent {
            return Intent(context, LoginActivity::class.java).apply {
                putExtra("bundle.start.w.signup", startWithSignUp)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the composed content draw edge to edge, behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            AppScaffold {
                // A missing extra defaults to false, so a plain intent starts at signIn.
                LoginNavGraph(
                    startDestination = if (intent.getBooleanExtra("bundle.start.w.signup", false)) "signUp" else "signIn",
                    goZennoNix = {
                        startActivity(ZennoNixActivity.createIntent(this@LoginActivity))
                        finish()
                    },
                    goHome = {
                        startActivity(HomeActivity.createIntent(this@LoginActivity))
                        finish()
                    },
                    goBack = {
                        finish()
                    },
                    openLink = { url ->
                        startActivity(
                            WebViewActivity.newIntent(
                                this@LoginActivity,
                                url,
                            )
                        )
                    },
                    analyticsManager = analyticsManager,
                )
            }
        }
    }
}
