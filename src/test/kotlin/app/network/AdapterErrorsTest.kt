/*
 * Tests how the call adapters behind HotDealsApi turn HTTP errors, non-success statuses, an
 * expired session and 401 answers into ResponseState or Result errors. The session-ending cases
 * must also broadcast the restart action and clear the user. ExitTrap catches the process exit
 * that the restart path reaches.
 */
package app.network

import android.os.Looper
import app.preferences.AppPreferences
import app.repository.UserProfileRepository
import app.datasource.service.UserApiClient
import com.torrorix.hotdeals.core.model.Constants
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.core.model.request.UserFollowRequestDto
import com.torrorix.hotdeals.ui.splash.SplashActivity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The call adapters' error paths and the session rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class AdapterErrorsTest : ApiServer() {
    /**
     * followUser suspends, so runBlocking hands back the plain ResponseState that the assertions
     * compare.
     */
    private fun follow() = runBlocking { api.followUser(UserFollowRequestDto(UserDto(id = 9))) }

    /** The restart action is sent, and the app's RestartReceiver opens the splash and ends the process. */
    private fun restarts() {
        // The restart broadcast must have been sent; idling the main looper then delivers it to
        // the receiver.
        assertTrue(shadowOf(context as android.app.Application).broadcastIntents.any { it.action == Constants.INTENT_FILTER_ACTION_APP_RESTART })
        // ExitTrap returns 0 only if exit(0) was reached while the looper ran.
        assertEquals(0, ExitTrap.run { shadowOf(Looper.getMainLooper()).idle() })
        // The splash screen must be the next activity started.
        assertEquals(SplashActivity::class.java.name, shadowOf(context).nextStartedActivity.component?.className)
    }

    @Test
    fun httpErrorReadsTheStatusFromTheJsonBody() {
        // A 400 answer still carries a JSON body. Its status becomes the message "Invalid
        // parameter", which is also used as the popup description.
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"status":"INVALID_PARAMETER","extra":{}}"""))
        assertEquals(ResponseState.Error("Invalid parameter", com.torrorix.hotdeals.core.model.model.PopupDto(description = "Invalid parameter")), follow())
        // The 500 case goes through a Result-returning call, so the message comes out as the
        // failed Result's exception message.
        server.enqueue(answer().setResponseCode(500).setBody("""{"status":"INTERNAL_SERVER_ERROR"}"""))
        val result = runBlocking { UserProfileRepository(UserApiClient(api), Dispatchers.IO).loginWithKey("t") }
        assertEquals("Internal server error", result.exceptionOrNull()?.message)
    }

    @Test
    fun nonSuccessStatusGivesTheUserMessage() {
        // The answer is HTTP 200 with a non-SUCCESS status, and the userMessage inside
        // errorContent is what the caller gets.
        server.enqueue(MockResponse().setBody("""{"status":"INVALID_PARAMETER","errorContent":{"userMessage":"Already following"}}"""))
        assertEquals("Already following", (follow() as ResponseState.Error).errorMessage)
    }

    @Test
    fun successStoresTheCallTimeForThePolicy() {
        // Resetting the stored time to 0 proves that the successful call wrote a fresh value.
        AppPreferences.setLastSuccessNetworkCall(0)
        success("""{"success":true}""")
        follow()
        // A value within one minute of now counts as just written.
        assertTrue(System.currentTimeMillis() - AppPreferences.getLastSuccessNetworkCall() < 60_000)
    }

    @Test
    fun timedOutSessionIsAnsweredLocallyAndRestarts() {
        session.setMutableUser(UserDto(id = 1))
        // A signed-in user whose last success was 15 minutes ago gets an error without any request
        // reaching the server.
        AppPreferences.setLastSuccessNetworkCall(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(15))
        assertTrue(follow() is ResponseState.Error)
        assertEquals(0, server.requestCount)
        restarts()
        assertNull(session.getUser().value)
    }

    @Test
    fun unauthorisedAnswerClearsTheUserAndRestarts() {
        session.setMutableUser(UserDto(id = 1))
        // A fresh success time keeps the call from being stopped locally, so the 401 must come
        // from the server.
        AppPreferences.setLastSuccessNetworkCall(System.currentTimeMillis())
        server.enqueue(MockResponse().setResponseCode(401))
        // A 401 with no body yields the fixed error text, not a server message.
        assertEquals("Bir hata oluştu", (follow() as ResponseState.Error).errorMessage)
        restarts()
        assertNull(session.getUser().value)
    }
}
