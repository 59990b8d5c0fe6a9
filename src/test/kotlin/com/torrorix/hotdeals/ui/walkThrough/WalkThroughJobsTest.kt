/*
 * Checks backward navigation in the walkthrough screen. It builds the Compose walkthrough activity
 * from an intent that carries two image pages, then drives the buttons through an empty Compose
 * rule, which finds nodes in whatever Compose content the activity sets.
 */
package com.torrorix.hotdeals.ui.walkThrough

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.torrorix.hotdeals.core.model.model.walkThrough.WalkThroughDTO
import com.torrorix.hotdeals.core.model.model.walkThrough.WalkThroughType
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.AppRun

/** The walkthrough's way back; the way forward to sign-in is in start.NewUserTest. */
@RunWith(RobolectricTestRunner::class)
class WalkThroughJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * With composeTest = true, AppRun leaves the Choreographer unpaused, so the Compose rule can
     * drive frames itself.
     */
    private val run = AppRun(composeTest = true)

    @Test
    fun previousStepsBackAndTheFirstPageHasNoPreviousButton() {
        val pages = listOf("Bir", "Iki").map { WalkThroughDTO(title = it, type = WalkThroughType.IMAGE) }
        val intent = WalkThroughComposeActivity.createIntent(run.app, pages)
        Robolectric.buildActivity(WalkThroughComposeActivity::class.java, intent).setup().get()

        compose.onNodeWithText("Sonraki").performClick()
        compose.onNodeWithText("Iki").assertExists()
        compose.onNodeWithText("Önceki").performClick()
        compose.onNodeWithText("Bir").assertExists()
        // On the first page the "Önceki" node must be absent altogether, not merely disabled.
        compose.onNodeWithText("Önceki").assertDoesNotExist()
    }
}
