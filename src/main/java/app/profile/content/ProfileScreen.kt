/*
 * Builds a user profile screen from a top section and a tabbed bottom section, with isMine
 * choosing between own-profile and other-user content. The top section reports ProfileAction
 * values: navigation actions start activities through the composition's Context, and clicks and
 * follow changes go to optional caller callbacks. The bottom section keeps one PagerState that
 * both ProfileTabs and HorizontalPager read, so tapping a tab and swiping move the same page.
 */
package app.profile.content

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.ui.favorites.FavoritesActivity
import com.torrorix.hotdeals.ui.myFollow.MyFollowActivity
import com.torrorix.hotdeals.ui.myProfile.edit.ProfileEditActivity
import com.torrorix.hotdeals.ui.settings.SettingsActivity
import com.torrorix.hotdeals.ui.userFollow.UserFollowsActivity
import app.analytics.AnalyticsHub
import app.comments.MyCommentListScreen
import app.deal.MySharedDealsScreen
import app.profile.comments.UserCommentListScreen
import deals.UserSharedDealsScreen
import ui.about.AboutUserScreen
import kotlinx.coroutines.launch

/**
 * When isMine is false, user must be non-null before Followers or Following is tapped, because
 * those branches pass user!! to the intent builder.
 */
@Composable
fun ProfileScreen(
    user: UserDto?,
    isMine: Boolean,
    onCommentClick: ((commentId: Long) -> Unit)? = null,
    onDealClick: ((dealId: Long) -> Unit)? = null,
    analyticsManager: AnalyticsHub,
    onFollow: ((UserDto) -> Unit)? = null,
    onUnfollow: ((UserDto) -> Unit)? = null,
) {
    val context = LocalContext.current
    Column {
        // The action lambda runs on each user interaction, and an action whose callback parameter
        // is null is ignored without any effect.
        ProfileTopContent(user, isMine) { action ->
            when (action) {
                ProfileAction.EditProfile -> context.startActivity(ProfileEditActivity.createIntent(context))
                ProfileAction.Followers -> context.startActivity(
                    if (isMine) {
                        MyFollowActivity.createIntent(context)
                    } else {
                        UserFollowsActivity.createIntent(context, user!!)
                    },
                )

                // The follow screens open on their second page, the followed users.
                ProfileAction.Following -> context.startActivity(
                    if (isMine) {
                        MyFollowActivity.createIntent(context, true)
                    } else {
                        // Differs from the Followers branch only by the trailing true, and shares
                        // its non-null requirement on user.
                        UserFollowsActivity.createIntent(context, user!!, true)
                    },
                )

                ProfileAction.Favorites -> context.startActivity(FavoritesActivity.createIntent(context))
                ProfileAction.Settings -> context.startActivity(SettingsActivity.createIntent(context))
                is ProfileAction.CommentClick -> onCommentClick?.invoke(action.id)
                is ProfileAction.DealClick -> onDealClick?.invoke(action.id)
                is ProfileAction.Follow -> onFollow?.invoke(action.user)
                is ProfileAction.Unfollow -> onUnfollow?.invoke(action.user)
            }
        }
        MyProfileBottomContent(
            modifier = Modifier.fillMaxSize(),
            user,
            isMine,
            analyticsManager,
        )
    }
}

@Composable
fun MyProfileBottomContent(
    modifier: Modifier,
    user: UserDto?,
    isMine: Boolean,
    analyticsManager: AnalyticsHub,
) {
    // The page count comes from ProfileTab.entries, so there is one page per tab. The when below
    // handles index 0 and index 1, and every later index shows AboutUserScreen.
    val pagerState = rememberPagerState { ProfileTab.entries.size }
    Column(modifier) {
        ProfileTabs(pagerState)
        HorizontalPager(pagerState) { index ->
            when (index) {
                // The own-profile screens take user even when it is null. The other-user screens
                // are only composed for a non-null user, and otherwise the page stays empty.
                0 -> if (isMine) {
                    MySharedDealsScreen(user, analyticsManager)
                } else {
                    if (user != null) {
                        UserSharedDealsScreen(user, analyticsManager)
                    }
                }

                1 -> if (isMine) {
                    MyCommentListScreen(user, analyticsManager)
                } else {
                    if (user != null) {
                        UserCommentListScreen(user, analyticsManager)
                    }
                }

                else -> AboutUserScreen(isMine, user, analyticsManager)
            }
        }
    }
}

@Composable
fun ProfileTabs(pagerState: PagerState) {
    // This scope belongs to the composition, so a tab's scroll animation is cancelled if
    // ProfileTabs leaves the screen.
    val scope = rememberCoroutineScope()
    // The selected tab follows pagerState.currentPage, so a swipe also moves the tab indicator.
    TabRow(pagerState.currentPage) {
        // Tab index i scrolls to page i, and the pager picks content by that index. Reordering
        // ProfileTab entries therefore changes which label sits above which page.
        ProfileTab.entries.forEachIndexed { index, item ->
            Tab(
                pagerState.currentPage == index,
                onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                text = {
                    Text(
                        item.title,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.bodySmall,
                    )
                },
            )
        }
    }
}
