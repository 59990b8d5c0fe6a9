/*
 * Runs HomeActivity under Robolectric as a signed-in user, against a StandInServer on a free port.
 * The test follows the Elektronik category on the discover tab, then switches tabs by clicking
 * bottom navigation views by id. It finally checks that the subscriptions tab's view model lists
 * Elektronik as subscribed. Compose content is found through the empty rule, which reaches
 * whatever activity is built.
 */
package com.torrorix.hotdeals.ui.discover

import android.view.View
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.torrorix.hotdeals.R
import com.torrorix.hotdeals.ui.home.HomeActivity
import com.torrorix.hotdeals.ui.subscriptions.SubscriptionsFragment
import com.torrorix.hotdeals.ui.subscriptions.category.SubscriptionsCategoriesViewModel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import start.AppRun

/** The discover tab of home against the stand-in server, as a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class DiscoverJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = StandInServer.start(port = 0).also { System.setProperty("hotdeals.baseUrl", it.url + "/") }
    private val run = AppRun(composeTest = true)

    @After
    fun stop() = server.close()

    @Test
    fun aCategorySubscribedOnDiscoverShowsSubscribedOnTheSubscriptionsTab() {
        AppRun.signIn()

        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(run.app)).setup().get()
        home.findViewById<View>(R.id.discoverFragment).performClick()
        // Matches the follow label only where a sibling shows Elektronik, so only that category's
        // control is clicked.
        val follow = hasText("discover.user.follow") and hasAnySibling(hasText("Elektronik"))
        val groups = hasScrollToIndexAction() and hasAnyDescendant(hasText("Öne çıkanlar"))
        compose.waitUntil(10_000) { compose.onAllNodes(groups).fetchSemanticsNodes().isNotEmpty() }
        // Index 2 is scrolled to so the row holding Elektronik is composed before the click.
        compose.onNode(groups).performScrollToIndex(2)
        compose.onNode(follow).performClick()
        // Following shows once the server has accepted the subscribe call.
        val following = hasText("discover.user.following") and hasAnySibling(hasText("Elektronik"))
        compose.waitUntil(10_000) { compose.onAllNodes(following).fetchSemanticsNodes().isNotEmpty() }

        home.findViewById<View>(R.id.subscriptionsFragment).performClick()
        compose.waitForIdle()
        // SubscriptionsFragment lives in the nav host's child manager, so fragments are searched
        // one level down. single() fails if none or several are found.
        val tab: Fragment = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<SubscriptionsFragment>().single()
        // A provider on the fragment returns the fragment's existing view model, so this reads the
        // state the tab loaded.
        val categories = ViewModelProvider(tab)[SubscriptionsCategoriesViewModel::class.java]
        // Waits for the tab's own load, since an empty list would make the single() below fail.
        compose.waitUntil(10_000) { categories.state.value.categories.isNotEmpty() }
        assertTrue(categories.state.value.categories.single { it.name == "Elektronik" }.subscribed)
    }
}
