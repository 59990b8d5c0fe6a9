package com.torrorix.hotdeals.ui.login

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.torrorix.hotdeals.ui.login.compose.signIn.SignInScreenVM
import com.torrorix.hotdeals.ui.login.compose.signIn.SignInState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import start.AppRun

/** Sign-in, sign-up and forgot password through LoginActivity's own view model, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {
    private val server = StandInServer.start(port = 0).also { System.setProperty("hotdeals.baseUrl", it.url + "/") }
    init {
        AppRun.startProviders(RuntimeEnvironment.getApplication())
    }
    private val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    private val vm = ViewModelProvider(activity)[SignInScreenVM::class.java]

    @After
    fun stop() = server.close()

    private fun settled(): SignInState {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (vm.state.value !is SignInState.LoadingState && vm.state.value !is SignInState.DefaultState) return vm.state.value
            Thread.sleep(20)
        }
        return vm.state.value
    }

    @Test
    fun signInChecksTheFieldsThenSignsTheSeededUserIn() {
        vm.signIn("", "seedpass1")
        assertTrue(settled() is SignInState.SignInInputValidationError)

        vm.signIn("firsatavcisi", "seedpass1")
        assertEquals(SignInState.SuccessLogin(showZennoNix = true), settled())
        assertEquals("firsatavcisi", vm.userManager.getUser().value?.username)
    }

    @Test
    fun signUpRefusesAnInvalidEmailAndForgotPasswordNeedsAValidOne() {
        vm.signUp("yeniavci", "not-an-email", "pass")
        val error = settled() as SignInState.SignUpInputValidationError
        assertNotEquals("", error.emailErrText)
        assertEquals("", error.passErrText)

        vm.forgotPassword("nope")
        assertTrue(settled() is SignInState.ShowDialog)
    }
}
