/*
 * Shows the signed-in user's profile from the injected view model's state flow. GenericStateScreen
 * decides what to draw for that state and gets a reload callback. A screen-view event is sent to
 * analytics when the screen enters composition.
 */
package app.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics.AnalyticsHub
import app.bindingutils.getConfigString
import app.profile.content.ProfileScreen as ProfileContent
import app.ui.compose.GenericStateScreen
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.ui.myProfile.MyProfileViewModel

@Composable
fun MyProfileScreen(analyticsManager: AnalyticsHub) {
    val model: MyProfileViewModel = hiltViewModel()
    val state by model.profile.collectAsState()

    // The Unit key means the event fires once per entry into composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        analyticsManager.trackScreenView(
            screenName = getConfigString("analytics.screen.profile.view", PageManager.ANALYTICSPAGEMANAGER),
            screenClass = "MyProfileScreen",
        )
    }
    // The retry lambda calls loadProfile again; the content lambda receives the loaded value.
    GenericStateScreen(state, { model.loadProfile() }) {
        ProfileContent(it, true, analyticsManager = analyticsManager)
    }
}
