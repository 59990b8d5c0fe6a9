/*
 * Handles an incoming link intent in three steps. It reports opens from push notifications to
 * analytics, sends the intent's data URI to the deep-link manager as a web URL or an app URL, and
 * then closes itself. The first intent goes through this path from populateUI, and later intents
 * from onNewIntent.
 */
package com.torrorix.hotdeals.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.URLUtil
import app.analytics.AnalyticsHub
import com.torrorix.hotdeals.core.HotDealsApplication
import com.torrorix.hotdeals.ui.splash.SplashActivity
import javax.inject.Inject

class UrlSchemaActivity : UrlSchemaActivityBase() {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, UrlSchemaActivity::class.java)
        }
    }

    @Inject
    lateinit var analyticsManager: AnalyticsHub

    override fun populateUI(savedInstanceState: Bundle?) {
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        // Report that the screen was opened from a push notification
        if (intent?.getBooleanExtra("bundle.from.push", false) == true) {
            val messageId = intent.getStringExtra("bundle.push.message.id")
            val source = intent.getStringExtra("bundle.push.source")
            val from = intent.getStringExtra("bundle.push.from")
            val title = intent.getStringExtra("bundle.push.title")
            val message = intent.getStringExtra("bundle.push.message")
            analyticsManager.trackPushClick(messageId, from, source, title, message)
        }
        // A null intent also ends here, because intent?.data is then null.
        if (intent?.data == null) {
            finish()
            return
        }
        val str = intent?.data.toString()
        // isNetworkUrl accepts http and https URLs, and a link with any other scheme goes to
        // handleAppUrl.
        if (URLUtil.isNetworkUrl(str)) {
            deepLinkManager.handleWebUrl(str)
        } else {
            deepLinkManager.handleAppUrl(str)
        }
        // If the app already has a current activity, closing this one is enough. Otherwise the
        // splash screen starts first so the user has a screen to land on.
        if (HotDealsApplication.instance.currentActivity != null && !isFinishing) {
            finish()
        } else {
            startActivity(SplashActivity.newIntent(this@UrlSchemaActivity))
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Handles the intent passed in here, not the one getIntent() returns, which stays the
        // original.
        handleIntent(intent)
    }
}
