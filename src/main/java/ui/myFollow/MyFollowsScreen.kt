/*
 * Shows the profile's followers and followings as two pages of a pager under a tab row, inside a
 * titled screen with a back button. The profile state comes from MyProfileViewModel and is passed
 * to GenericStateScreen, whose retry calls loadProfile. Once content is composed, it writes the
 * username into state read by the app bar title. It also copies the user into local state so that
 * follow and unfollow callbacks from either page change the shown counts without a reload.
 */
package ui.myFollow

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import app.bindingutils.getConfigString
import app.follower.MyFollowerScreen
import app.following.MyFollowingScreen
import app.ui.appbar.appScreenWTitle
import app.ui.compose.GenericStateScreen
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.ui.myProfile.MyProfileViewModel
import kotlinx.coroutines.launch

@Composable
fun MyFollowsScreen(
    scrollToFollowers: Boolean = false,
    onBackClicked: () -> Unit,
) {
    val viewModel: MyProfileViewModel = hiltViewModel()
    val uiState by viewModel.profile.collectAsState()
    // Fixed at two pages: index 0 holds MyFollowerScreen and index 1 holds MyFollowingScreen, in
    // the same order as the tabs.
    val pagerState = rememberPagerState(pageCount = { 2 })
    val coroutineScope = rememberCoroutineScope()
    // Kept outside the content lambda so the title, read by appScreenWTitle, picks up the name
    // written inside it; it starts empty, so the title is blank until content runs.
    val username = remember { mutableStateOf("") }

    // Keyed on Unit, so this runs once when the screen enters composition and a later change of
    // scrollToFollowers is not acted on.
    LaunchedEffect(Unit) {
        coroutineScope.launch {
            if (scrollToFollowers) {
                pagerState.animateScrollToPage(page = 1)
            }
        }
    }

    appScreenWTitle(
        title = username.value,
        showBackButton = true,
        onBackClicked = onBackClicked
    ) {
        // The content lambda may receive a null user, so every read below goes through a safe
        // call.
        GenericStateScreen(
            state = uiState,
            retry = { viewModel.loadProfile() },
            content = { user ->
                var userDto by remember { mutableStateOf(user) }
                username.value = user?.username ?: ""

                Column {

                    // The selected tab follows pagerState.currentPage, so swiping updates it;
                    // animateScrollToPage suspends, so each tab click launches it in the
                    // remembered scope.
                    TabRow(selectedTabIndex = pagerState.currentPage) {
                        // Fills the configured format with followerCount as text; when userDto is
                        // null, the argument is the string "null".
                        Tab(selected = pagerState.currentPage == 0, onClick = {
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(0)
                            }
                        }, text = {
                            Text(
                                text = getConfigString(
                                    "profile.title.follower.count.format",
                                    PageManager.PROFILEPAGEMANAGER
                                ).format(
                                    userDto?.followerCount.toString()
                                ),
                                style = MaterialTheme.typography.bodySmall,
                                fontWeight = FontWeight.Bold
                            )
                        })

                        // Uses followCount from the same local copy, so it is the label that
                        // changes when either page reports a follow or unfollow.
                        Tab(selected = pagerState.currentPage == 1, onClick = {
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(1)
                            }
                        }, text = {
                            Text(
                                text = getConfigString(
                                    "profile.title.following.count.format",
                                    PageManager.PROFILEPAGEMANAGER
                                ).format(
                                    userDto?.followCount.toString()
                                ),
                                style = MaterialTheme.typography.bodySmall,
                                fontWeight = FontWeight.Bold
                            )
                        })
                    }

                    HorizontalPager(state = pagerState) {
                        when (it) {
                            0 -> {
                                // Each callback replaces userDto with a copy whose followCount is
                                // one higher or lower; for example, 10 becomes 11, and the second
                                // tab recomposes. Nothing happens if userDto is null. The copy is
                                // remembered without a key, so a later user from uiState does not
                                // replace it.
                                MyFollowerScreen(
                                    onFollowingChanged = { userDto?.let { currentUser ->
                                        userDto = currentUser.copy(followCount = currentUser.followCount + 1)
                                    } },
                                    onUnfollowingChanged = { userDto?.let { currentUser ->
                                        userDto = currentUser.copy(followCount = currentUser.followCount - 1)
                                    } }
                                )
                            }

                            1 -> {
                                // Uses the same handlers as page 0, so actions on either page
                                // adjust followCount only.
                                MyFollowingScreen(
                                    onFollowingChanged = { userDto?.let { currentUser ->
                                        userDto = currentUser.copy(followCount = currentUser.followCount + 1)
                                    } },
                                    onUnfollowingChanged = { userDto?.let { currentUser ->
                                        userDto = currentUser.copy(followCount = currentUser.followCount - 1)
                                    } }
                                )
                            }
                        }
                    }

                }
            }
        )
    }


}
