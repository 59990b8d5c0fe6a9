/*
 * Opens SearchActivity from its keyword or tag intents and checks, through the empty Compose rule,
 * which seeded deal titles appear. shown waits up to 10 s for a node with the given text. Each
 * absent title is checked only after a present one is shown, so its absence is not an unloaded
 * list. The user-tab test signs in first, then switches tab and follows the listed user by tapping
 * nodes found by their text.
 */
package com.torrorix.hotdeals.ui.searchResult

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.torrorix.hotdeals.core.model.model.TagDto
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import start.AppRun

/** The search screen's deal and user tabs against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = StandInServer.start(port = 0).also { System.setProperty("hotdeals.baseUrl", it.url + "/") }
    private val run = AppRun(composeTest = true)

    @After
    fun stop() = server.close()

    /**
     * onAllNodesWithText gives an empty list when nothing matches, where onNodeWithText would
     * throw, so the wait can simply poll.
     */
    private fun shown(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aKeywordSearchListsTheMatchingDeal() {
        Robolectric.buildActivity(SearchActivity::class.java, SearchActivity.createKeywordIntent(run.app, "kulaklık")).setup()
        shown("Kablosuz kulaklık yarı fiyatına")
        // Checked after the matching deal is shown, so the list has loaded when this title is
        // found missing.
        compose.onNodeWithText("Filtre kahve makinesi indirimde").assertDoesNotExist()
    }

    @Test
    fun aTagSearchListsItsDeals() {
        Robolectric.buildActivity(SearchActivity::class.java, SearchActivity.createTagIntent(run.app, TagDto(id = 3, name = "kahve"))).setup()
        shown("Filtre kahve makinesi indirimde")
        compose.onNodeWithText("Kablosuz kulaklık yarı fiyatına").assertDoesNotExist()
    }

    @Test
    fun aUserSearchListsTheUserAndFollowingChangesTheButton() {
        AppRun.signIn()

        Robolectric.buildActivity(SearchActivity::class.java, SearchActivity.createKeywordIntent(run.app, "indirim")).setup()
        // The keyword "indirim" is reused on the user tab, which lists matching users with a
        // follow button.
        compose.onNodeWithText("search.tab.user").performClick()
        shown("profile.button.title.follow")
        // The click must turn the button's text into the following text, which shown then waits
        // for.
        compose.onNodeWithText("profile.button.title.follow").performClick()
        shown("profile.button.title.following")
    }
}
