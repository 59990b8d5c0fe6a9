/*
 * Drives the login prompt through a ZennoNixActivity that Robolectric builds. clickOnPrompt asks
 * the activity's nonLoginManager for a login and idles the app. It then takes the single
 * LoginPromptDialog from the fragment manager and clicks one of the dialog's buttons by view id.
 * Each test reads the next activity start that Robolectric recorded. The sign-up test also builds
 * LoginActivity from that intent and looks for a sign-up text through the empty Compose rule.
 */
package com.torrorix.hotdeals.ui.login

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.torrorix.hotdeals.R
import com.torrorix.hotdeals.ui.splashsubscriptons.ZennoNixActivity
import com.torrorix.hotdeals.util.LoginPromptDialog
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppRun

/** A screen asked for a signed-in user shows the login prompt; its buttons open LoginActivity on sign-in or sign-up. */
@RunWith(RobolectricTestRunner::class)
class LoginPromptTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(composeTest = true)

    private fun clickOnPrompt(button: Int) {
        val activity = Robolectric.buildActivity(ZennoNixActivity::class.java).setup().get()
        activity.nonLoginManager.requestLogin(true)
        // Idles the main looper so the dialog's fragment transaction has run before the fragment
        // list is read.
        run.idle()
        // single() fails the test if the request showed no prompt or showed two.
        val prompt = activity.supportFragmentManager.fragments.filterIsInstance<LoginPromptDialog>().single()
        prompt.requireView().findViewById<android.view.View>(button).performClick()
        run.idle()
    }

    @Test
    fun requestLoginShowsThePromptAndSignInOpensLogin() {
        clickOnPrompt(R.id.likeButton)
        assertEquals(LoginActivity::class.java.name, shadowOf(run.app).nextStartedActivity.component?.className)
    }

    @Test
    fun signUpOnThePromptOpensLoginOnTheSignUpScreen() {
        clickOnPrompt(R.id.shareButton)
        // The started intent is replayed into a real LoginActivity so its Compose content can be
        // searched for the sign-up hint.
        Robolectric.buildActivity(LoginActivity::class.java, shadowOf(run.app).nextStartedActivity).setup()
        compose.onNodeWithText("signup.hint.email").assertExists()
    }
}
