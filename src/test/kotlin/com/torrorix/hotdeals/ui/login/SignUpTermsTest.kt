package com.torrorix.hotdeals.ui.login

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import com.torrorix.hotdeals.core.HotDealsApplication
import com.torrorix.hotdeals.ui.BaseActivity
import com.torrorix.hotdeals.ui.webView.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer
import start.AppRun

/**
 * The sign-up screen's terms text: a tap on each of its links opens that link's CMS page in the app's web screen. The tap finds
 * its link through the text's layout, which only native graphics lays out glyph by glyph; the pom runs this class in
 * a JVM of its own.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignUpTermsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = StandInServer.start(port = 0).also { System.setProperty("hotdeals.baseUrl", it.url + "/") }
    private val run = AppRun(composeTest = true)

    @After
    fun stop() = server.close()

    @Test
    fun aTapOnEachLinkOpensItsOwnPage() {
        val terms = "https://hotdeals.test/uyelik-sozlesmesi"
        val privacy = "https://hotdeals.test/gizlilik-sozlesmesi"
        (run.app as HotDealsApplication).cmsManager.setOverrides(
            mapOf("signUpPageManager" to mapOf("signup.url.termsofuse" to terms, "signup.url.privacypolicy" to privacy))
        )
        Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.createIntent(run.app, startWithSignUp = true)).setup()

        // The tap lands on the link's first letter, where the text's own layout put it.
        fun tap(phrase: String): String? {
            val text = compose.onNodeWithText("kabul ediyorum", substring = true).performScrollTo()
            val layouts = mutableListOf<TextLayoutResult>()
            text.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
            val link = layouts.single().let { it.getBoundingBox(it.layoutInput.text.indexOf(phrase)) }
            text.performTouchInput { click(link.center) }
            val started = shadowOf(run.app).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, started?.component?.className)
            return started.getStringExtra(BaseActivity.urlKey)
        }
        assertEquals(terms, tap("Üyelik"))
        assertEquals(privacy, tap("Gizlilik"))
    }
}
