package com.torrorix.hotdeals.ui.compose

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import app.nav.dealdetail.DealDetailRoutes
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.AppRun

/** The compose shell starts on home and a second later shows the detail of its fixed deal; a repeated request shows it again. */
@RunWith(RobolectricTestRunner::class)
class AppShellJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(composeTest = true)

    @Test
    fun theShellGoesFromHomeToTheDealDetail() {
        val shell = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        compose.waitForIdle()
        assertEquals(0, compose.onAllNodesWithText("Deal Detial").fetchSemanticsNodes().size)
        run.idle(1200)
        compose.waitUntil(5000) { compose.onAllNodesWithText("Deal Detial").fetchSemanticsNodes().isNotEmpty() }
        assertEquals("dealDetail/123", shell.navigationManager.destinationFlow.value.route)

        // Back on home, asking for the same route again shows the detail again.
        shell.onBackPressedDispatcher.onBackPressed()
        compose.waitUntil(5000) { compose.onAllNodesWithText("Deal Detial").fetchSemanticsNodes().isEmpty() }
        shell.navigationManager.navigate(DealDetailRoutes.destination("123"))
        compose.waitUntil(5000) { compose.onAllNodesWithText("Deal Detial").fetchSemanticsNodes().isNotEmpty() }
    }
}
