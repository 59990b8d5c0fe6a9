package com.torrorix.hotdeals.ui.webView

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import app.dialog.PopupDialog
import com.torrorix.hotdeals.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import start.AppRun
import java.net.URLEncoder

/** The web view screen loads the page it is given (a PDF through the viewer) under the passed title, and opens it outside once confirmed. */
@RunWith(RobolectricTestRunner::class)
class WebViewJobsTest {
    /**
     * Port 0 lets the system pick a free port. The base-url property is set during field init,
     * before AppRun and any activity are created.
     */
    private val server = StandInServer.start(port = 0).also { System.setProperty("hotdeals.baseUrl", it.url + "/") }
    private val run = AppRun()

    /**
     * Each test instance starts its own server, so each test closes its own.
     */
    @After
    fun stop() = server.close()

    private fun show(url: String): WebViewActivity {
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, WebViewActivity.newIntent(run.app, url, "Koşullar")).setup().get()
        // Lets the screen's queued main-thread work run before the tests read the view.
        run.idle()
        return screen
    }

    @Test
    fun theWebViewLoadsALocalPage() {
        val url = server.url + "/img/deal-headphones"
        val screen = show(url)
        assertEquals(url, shadowOf(screen.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertEquals("Koşullar", screen.findViewById<TextView>(R.id.titleText).text.toString())
    }

    @Test
    fun openingExternallyAsksFirstThenHandsTheUrlToTheBrowser() {
        val url = server.url + "/img/deal-headphones"
        val screen = show(url)
        // The device has a browser for http links.
        val browserApp = ComponentName("browser.test", "browser.test.Browser")
        shadowOf(run.app.packageManager).addActivityIfNotPresent(browserApp)
        shadowOf(run.app.packageManager).addIntentFilterForActivity(browserApp,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http") })
        shadowOf(screen).clickMenuItem(R.id.openExternal)
        // The menu click alone must start nothing; an activity starts only after the dialog is
        // accepted.
        assertNull(shadowOf(run.app).nextStartedActivity)
        (ShadowDialog.getLatestDialog() as PopupDialog).buttonAccept.performClick()
        val browser = shadowOf(run.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(url, browser.dataString)
    }

    @Test
    fun aPdfGoesThroughTheViewer() {
        val screen = show(server.url + "/terms.pdf")
        // The expected value is the viewer address followed by the PDF's full URL, form-encoded in
        // UTF-8, so the ':' and '/' characters of the server URL appear escaped.
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + URLEncoder.encode("${server.url}/terms.pdf", "UTF-8"),
            shadowOf(screen.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
