/*
 * Signs in with Google from LoginActivity. The Google button starts Google's screen, and the test
 * delivers that screen's result back with an account built from JSON. A new user is then expected
 * to land on ZennoNixActivity, found among the activities the app starts afterwards.
 */
package com.torrorix.hotdeals.ui.login

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.torrorix.hotdeals.ui.splashsubscriptons.ZennoNixActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import start.AppRun

/** Google sign-in from the sign-in screen: Google's screen is started, and the account it returns signs in. */
@RunWith(RobolectricTestRunner::class)
class GoogleSignInTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = StandInServer.start(port = 0).also { System.setProperty("hotdeals.baseUrl", it.url + "/") }
    private val run = AppRun(composeTest = true)

    @After
    fun stop() = server.close()

    @Test
    fun googlesAccountSignsInAsANewUserWhoGoesOnToQuickSubscriptions() {
        // Built without signIn, so the server sees this account for the first time.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        compose.onNodeWithText("signin.title.button.google").performClick()
        // The intent recorded for Google's screen; the result below is tied to it.
        val google = shadowOf(run.app).nextStartedActivity
        // The account in the form Google's sign-in screen returns it.
        val account = GoogleSignInAccount.zab(
            """{"id":"g-2001","email":"gul@hotdeals.test","givenName":"Gül","familyName":"Avcı",""" +
                """"expirationTime":"4102444800","obfuscatedIdentifier":"g-2001","grantedScopes":[]}"""
        )
        // The account and a success status go under the googleSignInAccount and googleSignInStatus
        // extras.
        val result = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        // receiveResult gives login this result as the answer to the recorded Google intent, with
        // RESULT_OK.
        shadowOf(login).receiveResult(google, Activity.RESULT_OK, result)

        var next: Intent? = null
        // Up to 200 rounds of 50 ms idling plus a Compose idle, about ten seconds in all. Once any
        // activity is recorded, the rounds stop checking, so only the first start after the result
        // is compared.
        repeat(200) { if (next == null) { run.idle(50); compose.waitForIdle(); next = shadowOf(run.app).nextStartedActivity } }
        assertEquals(ZennoNixActivity::class.java.name, next?.component?.className)
    }
}
