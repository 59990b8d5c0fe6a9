/*
 * Renders the About section of a user profile: a shimmer placeholder until a user is present, then
 * one row of two stat columns showing shared-deal and comment counts, with labels from config
 * strings. While a user is shown it logs a screen view whose event name and parameters depend on
 * whether the profile is the viewer's own.
 */
package ui.about

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.analytics.AnalyticsHub
import app.bindingutils.getConfigString
import app.ui.placeholders.DealItemShimmer
import app.ui.theme.AppDimens
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.UserDto

/**
 * Stacks a large value over its label, centred horizontally within whatever width the caller's
 * modifier grants.
 */
@Composable
fun AboutItem(modifier: Modifier, text: String, description: String) {
    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text, style = MaterialTheme.typography.titleLarge)
        Text(description, style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
fun AboutUserScreen(isOwnProfile: Boolean, user: UserDto?, analyticsManager: AnalyticsHub) {
    // Returning before the effect means analytics fires only once a user is available, not while
    // loading.
    if (user == null) {
        DealItemShimmer()
        return
    }

    // Keyed on Unit, this runs once each time the content enters composition, so a later change of
    // user alone does not log again.
    LaunchedEffect(Unit) {
        if (isOwnProfile) {
            analyticsManager.trackScreenView(
                getConfigString("analytics.screen.profile.about", PageManager.ANALYTICSPAGEMANAGER),
                "AboutUserScreen"
            )
        } else {
            // Another user's profile is logged with their id, plus the username only when it is
            // not null or blank.
            val params = mutableMapOf<String, Any?>(
                getConfigString("analytics.screen.profile.view.param.user_id", PageManager.ANALYTICSPAGEMANAGER) to user.id
            )
            if (!user.username.isNullOrBlank()) {
                params[getConfigString("analytics.screen.profile.view.param.user_name", PageManager.ANALYTICSPAGEMANAGER)] = user.username
            }
            analyticsManager.trackScreenView(
                getConfigString("analytics.screen.userprofile.about", PageManager.ANALYTICSPAGEMANAGER),
                "AboutUserScreen",
                params
            )
        }
    }
    Row(
        Modifier
            .fillMaxSize()
            .padding(horizontal = AppDimens.screenHorizontalPadding, vertical = AppDimens.screenVerticalPadding)
            , horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
    ) {
        // Both items share this weight-1 modifier, so the row splits its width evenly: two items
        // get half each.
        val modifier = Modifier.weight(weight = 1F)
        AboutItem(
            modifier,
            user.sharedDealCount.toString(),
            getConfigString("userprofile.about.title.count.shareddeals", PageManager.PROFILEPAGEMANAGER)
        )
        AboutItem(
            modifier,
            user.commentCount.toString(),
            getConfigString("userprofile.about.title.count.comment", PageManager.PROFILEPAGEMANAGER)
        )
    }
}
