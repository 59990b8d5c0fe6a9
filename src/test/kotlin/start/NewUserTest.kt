package start

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.onLast
import androidx.lifecycle.ViewModelProvider
import com.torrorix.hotdeals.core.model.model.Gender
import com.torrorix.hotdeals.ui.login.compose.signIn.SignInScreenVM
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** A fresh install as a new user goes through it: walkthrough, sign-up with a gender, quick subscriptions, home. */
@RunWith(RobolectricTestRunner::class)
class NewUserTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * AppRun does its setup at construction, before the test method starts the server and sets the
     * base-url property.
     */
    private val run = AppRun(composeTest = true)

    @Test
    fun walkThroughThenSignUpThenQuickSubscriptionsReachHome() {
        val server = StandInServer.start(port = 0)
        // Set before the launch, so the property is in place when the first screen is built.
        System.setProperty("hotdeals.baseUrl", server.url + "/")
        launch(run.launcher())
        started("WalkThroughComposeActivity")

        repeat(2) { compose.onNodeWithText("Sonraki").performClick() }
        // onNodeWithText matches exactly by default, so the trailing space in "Başla " must stay.
        compose.onNodeWithText("Başla ").performClick()
        val login = started("LoginActivity") as ComponentActivity
        compose.onNodeWithText("Kayıt ol").performClick()
        compose.onNodeWithText("Kullanıcı adı").performTextInput("yeniavci")
        compose.onNodeWithText("E-posta").performTextInput("yeni@hotdeals.test")
        compose.onNodeWithText("Şifre").performTextInput("yenipass1")
        // The form scrolls, so the option is brought into view before it is clicked.
        compose.onNodeWithText("Kadın").performScrollTo().performClick()
        compose.onNodeWithText("Hesap oluştur").performScrollTo().performClick()
        started("ZennoNixActivity")
        // ViewModelProvider on the earlier login activity returns the view model already held in
        // that activity's store, so this reads the user that sign-up produced.
        assertEquals(Gender.FEMALE, ViewModelProvider(login)[SignInScreenVM::class.java].userManager.getUser().value?.gender)
        // Polls until a node with this text exists, failing after 10 s.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Elektronik").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Elektronik").performClick()
        compose.onNodeWithText("Ev & Yaşam").performClick()
        goOn()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("kahve").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("kahve").performClick()
        goOn()
        started("HomeActivity")
        server.close()
    }

    /** Clicks "Devam et" once the subscriptions made have reached the minimum that enables it. */
    private fun goOn() {
        // assertIsEnabled throws while the button is disabled, and runCatching turns that into the
        // boolean waitUntil needs.
        compose.waitUntil(10_000) { runCatching { compose.onNodeWithText("Devam et").assertIsEnabled() }.isSuccess }
        compose.onNodeWithText("Devam et").performClick()
    }

    /** Waits for the shown screen to start [name], then starts it as the system would. */
    private fun started(name: String): Activity {
        var next: Intent? = null
        val end = System.currentTimeMillis() + 15_000
        // Each round lets 50 ms of looper time pass and waits for Compose to idle, then checks for
        // a started intent. It gives up after 15 s of wall-clock time.
        while (next == null && System.currentTimeMillis() < end) {
            run.idle(50)
            compose.waitForIdle()
            next = shadowOf(run.app).nextStartedActivity
        }
        // When nothing started, the expected name is compared with a dump of every Compose root,
        // so the failure message shows the screen's tree.
        assertEquals(name, next?.component?.shortClassName?.substringAfterLast('.') ?: compose.onAllNodes(androidx.compose.ui.test.isRoot()).printToString(Int.MAX_VALUE))
        // On timeout the assertion above has already failed, so the non-null assertion is not
        // reached.
        return launch(next!!)
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
}
