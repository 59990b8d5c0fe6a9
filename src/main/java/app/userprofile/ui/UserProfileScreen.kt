/*
 * Loads and displays a user's profile. On first composition, if a user is given, it asks the view
 * model to load the profile and logs a screen view with the user id, plus the username when it
 * isn't blank, under keys read from configuration. The view model's state drives a generic state
 * screen. Once data is loaded, it passes the username to the title callback and shows a titled
 * screen with a share action around the profile content. Follow and unfollow actions go back to
 * the view model.
 */
package app.userprofile.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics.AnalyticsHub
import app.bindingutils.getConfigString
import app.bindingutils.shareUserProfile
import app.profile.content.ProfileScreen as ProfileContent
import app.ui.appbar.appScreenWTitle
import app.ui.compose.GenericStateScreen
import app.ui.compose.UiState
import app.ui.icons.ShareButton
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.ui.userProfile.UserProfileViewModel

@Composable
fun UserProfileScreen(
    user: UserDto?,
    onBackClicked: () -> Unit,
    isOwnProfile: Boolean,
    setTitle: (String) -> Unit,
    analyticsManager: AnalyticsHub
) {
    val viewModel: UserProfileViewModel = hiltViewModel()
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // Keyed on Unit, so the load and analytics run once per entry into composition; a later change
    // of user does not trigger a reload.
    LaunchedEffect(Unit) {
        if (user != null) {
            viewModel.loadProfile(user)
            val pageManager = PageManager.ANALYTICSPAGEMANAGER
            val params = mutableMapOf<String, Any?>(
                getConfigString("analytics.screen.profile.view.param.user_id", pageManager) to user.id
            )
            if (!user.username.isNullOrBlank()) params[getConfigString("analytics.screen.profile.view.param.user_name", pageManager)] = user.username
            analyticsManager.trackScreenView(
                getConfigString("analytics.screen.userprofile", pageManager),
                "UserProfileScreen",
                params
            )
        }
    }
    // Only a Success state yields data, so loading or error states leave profile null and skip
    // setTitle.
    val profile = (uiState as? UiState.Success)?.data
    if(profile!=null)
        // This runs during composition, so setTitle is called again on every recomposition while
        // data is present.
        profile.username?.let { setTitle(it) }
    // The second argument reloads the profile when the state screen asks for a retry.
    GenericStateScreen(uiState, { if (user != null) viewModel.loadProfile(user) }) { profileData ->
        if (profileData != null) {
            appScreenWTitle(
                title = profileData.username?:"",
                showBackButton = true,
                onBackClicked = onBackClicked, actions = {
                    ShareButton(onClick = { context.shareUserProfile(profileData) })
                }
            ){
                ProfileContent(profileData, isOwnProfile, onFollow = { viewModel.follow(it) }, onUnfollow = { viewModel.unfollow(it) }, analyticsManager = analyticsManager)
            }
        }
    }

}
