/*
 * Shows a user's profile in Compose for the UserDto passed in the intent. createIntent puts the
 * object under "key.userid", and onCreate reads it back, closing at once if it is absent. onCreate
 * compares it with the session user to tell the screen whether this is the viewer's own profile.
 * It also hands the screen callbacks to close the activity and to set the toolbar title. Closing
 * from the screen, from the toolbar home button or because of a missing extra always goes through
 * finish().
 */
package com.torrorix.hotdeals.ui.userProfile

import app.analytics.AnalyticsHub
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.ExperimentalMaterial3Api
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.UserDto
import app.databinding.ActivityUserProfileBinding
import com.torrorix.hotdeals.ui.BaseDataBindingActivity
import javax.inject.Inject
import app.userprofile.ui.UserProfileScreen
import resources.LayoutIds
import resources.ResourceStrings
import app.user.UserSession
import theme.AppScaffold

@ExperimentalMaterialApi
@ExperimentalFoundationApi
@ExperimentalMaterial3Api
class UserProfileActivity : BaseDataBindingActivity() {
    private val viewModel: UserProfileViewModel by viewModels()

    /**
     * Must be injected before onCreate runs, because onCreate reads the current user from it.
     */
    @Inject
    lateinit var userManager: UserSession

    @Inject
    lateinit var analyticsManager: AnalyticsHub

    override fun getContentViewLayoutResId(): Int {
        return LayoutIds.activity_userprofile
    }

    override fun getPageManager(): PageManager {
        return PageManager.PROFILEPAGEMANAGER
    }

    override fun getScreenName(): String? {
        return getString(ResourceStrings.screen_user_profile)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning right after finish skips setContent, so no screen is built without a user.
        if (!intent.hasExtra("key.userid")) {
            finish()
            return
        }
        val userDto = intent.getSerializableExtra("key.userid") as UserDto
        // Worked out once here, so a later change of the session user does not update it.
        val isMyProfile = userManager.getUser().value?.id == userDto.id
        setContent {
            AppScaffold {
                // The title callback writes into the data-binding toolbar, and the safe calls make
                // it do nothing when no binding is present.
                UserProfileScreen(userDto, onBackClicked = { finish() }, isOwnProfile = isMyProfile, setTitle = {
                    (getMBinding() as ActivityUserProfileBinding?)?.toolbarTitle?.text = (it)
                }, analyticsManager = analyticsManager)
            }
        }
    }

    /**
     * Left empty, because the content is set in onCreate.
     */
    override fun populateUI(savedInstanceState: Bundle?) {
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow closes the profile, and other items go to the base class.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun createIntent(context: Context, userDto: UserDto):Intent {
            val intent = Intent(context, UserProfileActivity::class.java)
            intent.putExtra("key.userid", userDto)
            return intent;
        }
    }
}
