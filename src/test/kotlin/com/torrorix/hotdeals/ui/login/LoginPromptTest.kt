package com.torrorix.hotdeals.ui.login

import com.torrorix.hotdeals.R
import com.torrorix.hotdeals.ui.splashsubscriptons.ZennoNixActivity
import com.torrorix.hotdeals.util.LoginPromptDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppRun

/** A screen asked for a signed-in user shows the login prompt; its sign-in button opens LoginActivity. */
@RunWith(RobolectricTestRunner::class)
class LoginPromptTest {
    @Test
    fun requestLoginShowsThePromptAndSignInOpensLogin() {
        val run = AppRun()
        val activity = Robolectric.buildActivity(ZennoNixActivity::class.java).setup().get()
        activity.nonLoginManager.requestLogin(true)
        run.idle()
        val prompt = activity.supportFragmentManager.fragments.filterIsInstance<LoginPromptDialog>().single()
        prompt.requireView().findViewById<android.view.View>(R.id.likeButton).performClick()
        run.idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(run.app).nextStartedActivity.component?.className)
    }
}
