/*
 * Shows the signed-in user's follows screen inside the app scaffold. The companion builds the
 * launching intent and stores one boolean extra in it. When the content is composed, that flag is
 * read back and passed to the screen together with a back callback that finishes the activity.
 */
package com.torrorix.hotdeals.ui.myFollow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.ui.BaseActivity
import com.torrorix.hotdeals.R.string as ResourceStrings
import ui.myFollow.MyFollowsScreen
import theme.AppScaffold

class MyFollowActivity : BaseActivity() {

    override fun getPageManager() = PageManager.PROFILEPAGEMANAGER

    override fun getScreenName(): String = getString(ResourceStrings.trackingScreen_myfollow)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppScaffold(
            ) {
                // The extra is read with a false default, so an intent built without createIntent
                // behaves as if false had been passed.
                val loginType =
                    intent.getBooleanExtra(LOGIN_TYPE_EXTRA_FOLLOW, false)

                MyFollowsScreen(loginType, onBackClicked = { finish() })
            }
        }
    }

    override fun populateUI(savedInstanceState: Bundle?) {
    }

    companion object {
        private const val LOGIN_TYPE_EXTRA_FOLLOW = "key.startw.following"
        /**
         * The flag is stored under the same key that onCreate reads back.
         */
        fun createIntent(context: Context, showFollowFragment: Boolean = false): Intent {
            return Intent(context, MyFollowActivity::class.java).apply {
                putExtra(LOGIN_TYPE_EXTRA_FOLLOW, showFollowFragment)
            }
        }
    }
}
