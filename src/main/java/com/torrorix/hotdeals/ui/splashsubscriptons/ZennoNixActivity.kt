/*
 * Shows the quick-subscriptions flow as a Compose screen: onCreate sets the content to the themed
 * nav graph and hands it the injected analytics hub and a goHome callback. That callback starts
 * the home screen and then finishes this activity, so going back does not return to it.
 */
package com.torrorix.hotdeals.ui.splashsubscriptons

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import app.analytics.AnalyticsHub
import theme.BaseApp
import navigation.QuickSubscriptionsNavGraph
import com.torrorix.hotdeals.ui.BaseActivity
import com.torrorix.hotdeals.ui.home.HomeActivity
import javax.inject.Inject

class ZennoNixActivity : BaseActivity() {
    /**
     * Read while the content is being composed; reading it before injection has assigned it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analyticsManager: AnalyticsHub

    override fun populateUI(savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            BaseApp {
                QuickSubscriptionsNavGraph(
                    modifier =  Modifier.background(MaterialTheme.colorScheme.surface),
                    analyticsManager = analyticsManager,
                    goHome = {
                        startActivity(HomeActivity.createIntent(this))
                        finish()
                    }
                )
            }

        }
    }

    companion object {
        /**
         * Gives callers the explicit intent for launching this screen.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, ZennoNixActivity::class.java)
        }
    }
}
