/*
 * Shows one user's follower and following lists in a Compose screen. createIntent stores the user
 * and a start-on-following flag as extras under private keys, and populateUI reads them back to
 * build the screen.
 */
package com.torrorix.hotdeals.ui.userFollow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import app.userfollow.UserFollowsScreen
import theme.AppScaffold
import com.torrorix.hotdeals.ui.BaseActivity
import resources.ResourceStrings
import com.torrorix.hotdeals.core.model.model.UserDto
import java.io.Serializable

class UserFollowsActivity : BaseActivity() {
    /**
     * Read on first access; the cast throws if the extra is missing, so the activity must be
     * started with an intent from createIntent.
     */
    val user: UserDto by lazy {
        intent.getSerializableExtra(KEY_USER) as UserDto
    }

    override fun getScreenName(): String {
        return getString(ResourceStrings.userFollow)
    }

    override fun populateUI(savedInstanceState: Bundle?) {
        setContent {
            AppScaffold {
                UserFollowsScreen(
                    userDto = user,
                    scrollToSecondPage = intent.getBooleanExtra(KEY_START_WITH_FOLLOWING, false),
                ) {
                    // Closes the activity when the screen invokes its trailing callback.
                    finish()
                }
            }
        }
    }


    companion object Launcher {
        private const val KEY_START_WITH_FOLLOWING = "key.startw.following"
        private const val KEY_USER = "key.user"

        fun createIntent(
            context: Context,
            userDto: UserDto,
            startWithFollowing: Boolean = false,
        ) = Intent(context, UserFollowsActivity::class.java).apply {
            putExtra(KEY_START_WITH_FOLLOWING, startWithFollowing)
            putExtra(KEY_USER, userDto as Serializable)
        }

    }
}
