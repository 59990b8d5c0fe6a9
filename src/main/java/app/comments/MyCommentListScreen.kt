package app.comments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import app.analytics.AnalyticsHub
import app.bindingutils.getConfigString
import app.ui.compose.UserCommentsListScreen
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.ui.myProfile.bottom.myComments.MyCommentsViewModel

/**
 * Composable function that displays the list of the user's own comments.
 *
 * The comments are loaded as paging items by a [MyCommentsViewModel]. The composable also
 * tracks the screen view with analytics.
 *
 * @param user The profile's user; the comments are loaded by the view model.
 * @param analyticsManager An instance of [AnalyticsHub] to handle analytics tracking for this screen.
 */
@Composable
fun MyCommentListScreen(
    user: UserDto?,
    analyticsManager: AnalyticsHub,
) {
    // Obtained through Hilt, so the view model and its paging data outlive recompositions of this
    // screen.
    val commentViewModel: MyCommentsViewModel = hiltViewModel()
    // Collecting here makes the list recompose as pages load.
    UserCommentsListScreen(commentViewModel.comments.collectAsLazyPagingItems())
    // Keyed on Unit, so the screen view is tracked once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        analyticsManager.trackScreenView(
            screenName = getConfigString(
                "analytics.screen.profile.comments",
                PageManager.ANALYTICSPAGEMANAGER
            ),
            screenClass = "MyCommentListScreen",
        )
    }
}
