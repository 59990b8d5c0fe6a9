/*
 * Shows a user's followers and followings on two pages of a pager with tabs, backed by a Hilt view
 * model whose uiState stream feeds GenericStateScreen. On first composition it asks the view model
 * to load the given user and, when asked to, animates to the second page. Tab clicks and swipes
 * share one pager state, so the selected tab always follows the current page. The counts in the
 * tab labels come from a local copy of the loaded user, which the child screens' follow callbacks
 * change by one.
 */
package app.userfollow

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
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
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import app.bindingutils.getConfigString
import app.ui.appbar.appScreenWTitle
import app.ui.compose.GenericStateScreen
import app.userfollowing.UserFollowingScreen
import app.userfollowers.UserFollowersScreen
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.ui.userFollow.UserFollowScreenViewModel
import kotlinx.coroutines.launch

/**
 * Shows the followers and followings of [userDto] in two tabs.
 * */
@Composable
fun UserFollowsScreen(
    userDto: UserDto,
    scrollToSecondPage: Boolean = false,
    onBackClicked: () -> Unit
) {
    // hiltViewModel keeps the instance in the current view model store owner, so recompositions
    // get the same view model and its state.
    val userFollowScreenViewModel = hiltViewModel<UserFollowScreenViewModel>()

    // Each emission from the view model recomposes the screen, and GenericStateScreen decides from
    // it what to render.
    val uiState by userFollowScreenViewModel.uiState.collectAsState()
    // The count of 2 matches the two branches of the when below: page 0 lists followers and page 1
    // lists followings.
    val allUsersPagerState = rememberPagerState(pageCount = { 2 })
    val coroutineScope = rememberCoroutineScope()

    // Holds the app bar title, which stays empty until the content lambda writes the loaded
    // username.
    val currentUserName = remember {
        mutableStateOf("")
    }

    // Keyed on Unit, the effect runs once when the screen enters composition and does not run
    // again if userDto changes later.
    LaunchedEffect(Unit) {
        userFollowScreenViewModel.showUser(userDto)
        coroutineScope.launch {
            // When the flag is false the pager stays on page 0.
            if(scrollToSecondPage)
                allUsersPagerState.animateScrollToPage(1)
        }
    }


    appScreenWTitle(
        title = currentUserName.value,
        showBackButton = true,
        onBackClicked = onBackClicked
    ) {
        GenericStateScreen(
            state = uiState,
            retry = {}
        ) { uiState ->
            val userDtoState = remember {
                // remember has no key, so this keeps the first uiState passed in; later emissions
                // do not replace it, and only the follow callbacks below change it.
                mutableStateOf(uiState )
            }

            // A null uiState gives an empty title.
            currentUserName.value = uiState?.username ?: ""

            Column() {
                // Because the selected index reads currentPage, the highlighted tab changes both
                // on tab clicks and on swipes.
                TabRow(
                    selectedTabIndex = allUsersPagerState.currentPage,
                ) {
                    // The label fills a config format string with the count as text; if
                    // userDtoState holds null, the safe call gives null and toString yields the
                    // text "null".
                    Tab(
                        selected = allUsersPagerState.currentPage == 0,
                        onClick = {
                            coroutineScope.launch {
                                allUsersPagerState.animateScrollToPage(0)
                            }
                        },
                        text = {
                            Text(
                                text = String.format(getConfigString("profile.title.follower.count.format", PageManager.PROFILEPAGEMANAGER), userDtoState.value?.followerCount.toString()),
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    )
                    Tab(
                        selected = allUsersPagerState.currentPage == 1,
                        onClick = {
                            coroutineScope.launch {
                                allUsersPagerState.animateScrollToPage(1)
                            }
                        },
                        text = {
                            Text(
                                text = String.format(getConfigString("profile.title.following.count.format", PageManager.PROFILEPAGEMANAGER), userDtoState.value?.followCount.toString()),
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    )
                }

                // Both pages get the userDto passed into this screen, not the locally adjusted
                // copy.
                HorizontalPager(
                    state = allUsersPagerState,
                ) { currentPage ->
                    when (currentPage) {
                        0 -> {
                            // A follow result changes the count only when its id equals the shown
                            // user's id; other users' results leave the label unchanged.
                            UserFollowersScreen(
                                userDto,
                                onFollowSuccess = {
                                    val udto = userDtoState.value
                                    if(udto != null && udto.id == it.id) {
                                        // Counts change only when the followed user's id equals
                                        // the shown user's id. For example, a success and then a
                                        // failure for that id take followerCount from 5 to 6 and
                                        // back to 5.
                                        userDtoState.value = udto.copy(followerCount = udto.followerCount + 1)
                                    }
                                },
                                onFollowFailed = {
                                    val udto = userDtoState.value
                                    if(udto != null && udto.id == it.id) {
                                        // Undoes the +1 from a success with the same id, so the
                                        // count returns to its earlier value.
                                        userDtoState.value = udto.copy(followerCount = udto.followerCount - 1)
                                    }
                                }
                            )
                        }
                        1 -> {
                            // Uses the same id check as the followers page, and each callback
                            // changes followerCount by one.
                            UserFollowingScreen(
                                userDto,
                                onFollowSuccess = {
                                    val udto = userDtoState.value
                                    if(udto != null && udto.id == it.id) {
                                        userDtoState.value = udto.copy(followerCount = udto.followerCount + 1)
                                    }
                                },
                                onFollowFailed = {
                                    val udto = userDtoState.value
                                    if(udto != null && udto.id == it.id) {
                                        userDtoState.value = udto.copy(followerCount = udto.followerCount - 1)
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}
