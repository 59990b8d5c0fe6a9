/*
 * Builds a real LoginActivity under Robolectric and drives its SignInScreenVM directly. The app's
 * base URL points at a StandInServer on a free port. JUnit makes a new instance for each test, so
 * each test gets its own server and activity. Every call on the view model is followed by settled,
 * which waits until the state leaves its loading and default states. The test then asserts on that
 * settled state.
 */
package com.torrorix.hotdeals.ui.login

import androidx.lifecycle.ViewModelProvider
import com.torrorix.hotdeals.core.HotDealsApplication
import com.torrorix.hotdeals.ui.login.compose.signIn.SignInScreenVM
import com.torrorix.hotdeals.ui.login.compose.signIn.SignInState
import com.torrorix.hotdeals.ui.splashsubscriptons.ZennoNixActivity
import com.torrorix.hotdeals.ui.splashsubscriptons.compose.category.ZennoNixCategoryVM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import start.AppRun.Companion.until

/** A new user's way in through the screens' own view models, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {
    /**
     * Port 0 lets the system pick a free port. The trailing slash keeps the base URL a directory,
     * so relative paths resolve below it.
     */
    private val server = StandInServer.start(port = 0).also { System.setProperty("hotdeals.baseUrl", it.url + "/") }
    /**
     * Kotlin runs property initialisers and init blocks in source order. The providers therefore
     * start after the base URL is set and before the activity is built.
     */
    init {
        AppRun.startProviders(RuntimeEnvironment.getApplication())
    }
    private val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    private val vm = ViewModelProvider(activity)[SignInScreenVM::class.java]

    @After
    fun stop() = server.close()

    private fun settled(): SignInState {
        // until's Boolean is ignored here. On a timeout the loading or default state is returned,
        // and the caller's cast or assertion fails on it.
        until { vm.state.value !is SignInState.LoadingState && vm.state.value !is SignInState.DefaultState }
        return vm.state.value
    }

    @Test
    fun signInChecksTheFieldsThenSignsTheSeededUserIn() {
        // An empty username must be refused as a field error before any sign-in result arrives.
        vm.signIn("", "seedpass1")
        assertTrue(settled() is SignInState.SignInInputValidationError)

        vm.signIn("firsatavcisi", "seedpass1")
        // The seeded user has no quick subscriptions yet, so the success state asks for the
        // ZennoNix screen.
        assertEquals(SignInState.SuccessLogin(showZennoNix = true), settled())
        assertEquals("firsatavcisi", vm.userManager.getUser().value?.username)
    }

    @Test
    fun quickSubscriptionsNeedTheCmsMinimumOfCategories() {
        vm.signIn("firsatavcisi", "seedpass1")
        settled()
        (RuntimeEnvironment.getApplication() as HotDealsApplication).cmsManager
            .setOverrides(mapOf("generalPageManager" to mapOf("quick.subs.category.min" to "2")))
        // The CMS override is set before ZennoNixActivity is built, so its category view model
        // works with a minimum of 2.
        val zenno = Robolectric.buildActivity(ZennoNixActivity::class.java).setup().get()
        val categories = ViewModelProvider(zenno)[ZennoNixCategoryVM::class.java]
        assertTrue(until { categories.state.value.categories.isNotEmpty() })
        assertFalse(categories.hasEnoughSubscriptions())
        // Subscribing to exactly 2 categories must be enough: the check passes at the minimum
        // itself, not only above it.
        categories.state.value.categories.take(2).forEach { categories.setSubscribed(it, true) }
        assertTrue(until { categories.hasEnoughSubscriptions() })
    }

    @Test
    fun signUpRefusesAnInvalidEmailAndForgotPasswordNeedsAValidOne() {
        vm.signUp("yeniavci", "not-an-email", "pass")
        val error = settled() as SignInState.SignUpInputValidationError
        // Only the email field carries an error; the password text is left empty.
        assertNotEquals("", error.emailErrText)
        assertEquals("", error.passErrText)

        // A forgot-password request with a non-email value settles on a dialog, not on a field
        // error.
        vm.forgotPassword("nope")
        assertTrue(settled() is SignInState.ShowDialog)
    }
}
