package com.torrorix.hotdeals.ui.login

import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import com.facebook.AccessToken
import com.facebook.FacebookActivity
import com.facebook.GraphRequestAsyncTask
import com.facebook.GraphResponse
import com.facebook.login.LoginResult
import com.torrorix.hotdeals.core.HotDealsApplication
import com.torrorix.hotdeals.ui.login.compose.signIn.FacebookLoginCallback
import com.torrorix.hotdeals.ui.login.compose.signIn.SignInScreenVM
import com.torrorix.hotdeals.ui.login.compose.signIn.SignInState
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.util.ReflectionHelpers
import standin.StandInServer
import start.AppRun

/** Facebook sign-in: the button starts Facebook's login screen, and the profile Facebook's Graph API gives for the logged-in account signs its user in at the server. */
@RunWith(RobolectricTestRunner::class)
class FacebookSignInTest {
    private val server = StandInServer.start(port = 0).also { System.setProperty("hotdeals.baseUrl", it.url + "/") }
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(composeTest = true)

    @After
    fun stop() = server.close()

    @Test
    fun theFacebookProfilesEmailSignsItsUserIn() {
        (run.app as HotDealsApplication).cmsManager
            .setOverrides(mapOf("signInPageManager" to mapOf("signin.button.fb.show" to "true")))
        val vm = ViewModelProvider(Robolectric.buildActivity(LoginActivity::class.java).setup().get())[SignInScreenVM::class.java]
        // The button sits below the small screen, so it is pressed through its click action.
        compose.onNodeWithText("signin.title.button.fblogin").performSemanticsAction(SemanticsActions.OnClick)
        assertEquals(FacebookActivity::class.java.name, shadowOf(run.app).nextStartedActivity?.component?.className)

        // The login's answer, as Facebook's screen gives it back.
        val sent = mutableListOf<Runnable>()
        ShadowPausedAsyncTask.overrideExecutor { sent += it }
        val token = AccessToken("fb-token", "fb-app", "fb-3001", listOf("email"), null, null, null, null, null, null)
        FacebookLoginCallback(vm).onSuccess(LoginResult(token, null, setOf("email"), emptySet()))

        // The host cannot reach Facebook: the Graph request the app sent (held in its AsyncTask's future) is answered
        // with a profile in Graph's JSON.
        val me = sent.map { ReflectionHelpers.getField<Any>(it, "this$0") }
            .filterIsInstance<GraphRequestAsyncTask>().single().requests.single()
        val profile = """{"id":"fb-3001","email":"indirim@hotdeals.test","first_name":"İnci","last_name":"Dirim",""" +
            """"gender":"female","birthday":"04/23/1990"}"""
        me.callback!!.onCompleted(GraphResponse(me, null, profile, JSONObject(profile)))

        AppRun.until { vm.state.value is SignInState.SuccessLogin }
        // The seeded user with that e-mail already has subscriptions, so the screen goes on home.
        assertEquals(SignInState.SuccessLogin(showZennoNix = false), vm.state.value)
        assertEquals("indirimci", vm.userManager.getUser().value?.username)
    }
}
