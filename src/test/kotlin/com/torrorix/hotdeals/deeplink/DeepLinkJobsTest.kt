/*
 * Opens links through `UrlSchemaActivity` while `GuidelineActivity` is shown, with the app pointed
 * at a `StandInServer`. Results are read from the shadow application's started activities and the
 * host's fragments. The fields start in order: the server and its base-URL property come first,
 * then `AppRun`, then the host. A favorites link with no signed-in user raises `LoginPromptDialog`
 * and is kept in the host's `nonLoginManager`; it opens after sign-in once the host resumes.
 */
package com.torrorix.hotdeals.deeplink

import android.content.Intent
import android.net.Uri
import com.torrorix.hotdeals.R
import com.torrorix.hotdeals.ui.GuidelineActivity
import com.torrorix.hotdeals.ui.favorites.FavoritesActivity
import com.torrorix.hotdeals.ui.login.LoginActivity
import com.torrorix.hotdeals.ui.dealDetail.DealDetailActivity
import com.torrorix.hotdeals.util.LoginPromptDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import start.AppRun
import start.AppRun.Companion.until

/** Links opened through UrlSchemaActivity while a screen of the app is on show, against the stand-in server; a link kept for sign-in opens after it. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkJobsTest {
    /**
     * The system property is set while this field starts, before `AppRun` and the host activity
     * are created. Field order is what makes this happen.
     */
    private val server = StandInServer.start(port = 0).also { System.setProperty("hotdeals.baseUrl", it.url + "/") }
    private val run = AppRun()
    /**
     * The host is driven through create, start and resume. The login prompt is later looked for in
     * its fragment manager.
     */
    private val host = Robolectric.buildActivity(GuidelineActivity::class.java).setup()
    private val shown = host.get()

    @After
    fun stop() = server.close()

    private fun open(link: String) {
        // Each link gets a fresh `UrlSchemaActivity` set up from an `ACTION_VIEW` intent. Its
        // outcome shows on the host and on the shadow application.
        Robolectric.buildActivity(UrlSchemaActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
    }

    @Test
    fun anAppLinkOpensTheDealItNames() {
        open("https://shop-service.example/deal/1")
        var next: Intent? = null
        // Reading `nextStartedActivity` removes it from Robolectric's queue, so the polled intent
        // is kept in `next` for the checks below.
        assertTrue(until { shadowOf(run.app).nextStartedActivity?.also { next = it } != null })
        assertEquals(DealDetailActivity::class.java.name, next!!.component?.className)
        // The deal id goes across as the string "1", the link's last path segment.
        assertEquals("1", next!!.getStringExtra(DealDetailActivity.dealIdExtraKey))
    }

    @Test
    fun aSignInOnlyLinkShowsTheLoginPromptAndKeepsTheLink() {
        open("hotdeals://favorites")
        run.idle()
        assertTrue(shown.supportFragmentManager.fragments.any { it is LoginPromptDialog })
        // The link is kept exactly as opened.
        assertEquals("hotdeals://favorites", shown.nonLoginManager.getPendingLink())
        // No screen was started; the link waits instead.
        assertEquals(null, shadowOf(run.app).nextStartedActivity)
    }

    @Test
    fun theKeptLinkOpensOnceTheUserHasSignedIn() {
        open("hotdeals://favorites")
        run.idle()
        shown.supportFragmentManager.fragments.filterIsInstance<LoginPromptDialog>().single()
            .requireView().findViewById<android.view.View>(R.id.likeButton).performClick()
        run.idle()
        val login = shadowOf(run.app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        AppRun.signIn(Robolectric.buildActivity(LoginActivity::class.java, login).setup().get())
        // The kept link opens only after the host passes through pause and resume following the
        // sign-in.
        host.pause().resume()
        run.idle()
        assertEquals(FavoritesActivity::class.java.name, shadowOf(run.app).nextStartedActivity?.component?.className)
    }
}
