/*
 * Shows one user's comments as a paged list. It passes the user to a view model obtained through
 * hiltViewModel and sends one screen-view analytics event when the screen first enters
 * composition. It then collects the view model's paged comment flow and renders it with the shared
 * list composable.
 */
package app.profile.comments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import app.analytics.AnalyticsHub
import app.bindingutils.getConfigString
import app.ui.compose.UserCommentsListScreen
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.ui.userProfile.comments.UserCommentsViewModel

@Composable
fun UserCommentListScreen(userDto: UserDto, analyticsManager: AnalyticsHub) {
    val userCommentsViewModel = hiltViewModel<UserCommentsViewModel>()

    // This assignment runs on every recomposition, before the paged flow below is collected.
    userCommentsViewModel.userDto = userDto

    // Keyed on Unit, so the event is sent once per entry into composition and not on
    // recomposition; a later change of userDto does not send it again.
    LaunchedEffect(Unit) {
        val params = mutableMapOf<String, Any>(
            getConfigString("analytics.screen.profile.view.param.user_id", PageManager.ANALYTICSPAGEMANAGER) to userDto.id
        ).apply {
            // The user-name parameter is added only when the name is non-null and not blank;
            // otherwise the event carries just the id.
            userDto.username?.let {
                if (it.isNotBlank()) {
                    set(getConfigString("analytics.screen.profile.view.param.user_name", PageManager.ANALYTICSPAGEMANAGER), it)
                }
            }
        }
        analyticsManager.trackScreenView(
            getConfigString("analytics.screen.userprofile.comments", PageManager.ANALYTICSPAGEMANAGER),
            "UserCommentListScreen",
            params
        )
    }

    val commentsLazyPagingItems = userCommentsViewModel.pagedComments.collectAsLazyPagingItems()
    UserCommentsListScreen(commentsLazyPagingItems)
}
