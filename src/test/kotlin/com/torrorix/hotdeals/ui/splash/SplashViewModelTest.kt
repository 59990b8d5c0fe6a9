/*
 * Builds SplashViewModel by hand from the ApiServer's api, session and context, and lets its start
 * sequence run against a StandInServer. splash resets Firebase, fixes the ANDROID_ID and sets a
 * remember-me token in new preferences. It then constructs the view model and polls its state
 * until it leaves Loading. The tests check which SplashState that gives: the walk-through for a
 * new install, ZennoNix for a remembered user, and Error when the port takes connections but never
 * answers.
 */
package com.torrorix.hotdeals.ui.splash

import android.os.Looper
import android.provider.Settings
import app.analytics.AnalyticsHub
import app.analytics.FirebaseAnalyticsTracker
import app.config.PageConfig
import app.network.ApiServer
import app.preferences.AppPreferences
import app.repository.CategoryRepository
import app.repository.DeviceRepository
import app.repository.DeviceRepository2
import app.datasource.service.AppStartRepository
import category.CategoryInteractor
import com.google.firebase.FirebaseApp
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.core.model.request.LoginRequestDto
import com.torrorix.hotdeals.util.DeviceInfoProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import login.LoginRememberMeUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URI

/** The start sequence against the stand-in server: device, app start, update check, remember-me. */
@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest : ApiServer() {
    private val standIn = StandInServer.start(port = 0)
    override fun baseUrl() = standIn.url + "/"

    @After
    fun stopStandIn() {
        runCatching { standIn.close() }
    }

    private fun splash(token: String = ""): SplashState {
        // Clearing the instances first gives each call its own default FirebaseApp for the
        // analytics hub below.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(context)
        // Puts a fixed ANDROID_ID into Robolectric's secure settings before DeviceInfoProvider is
        // built.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "splash-test-device")
        // Each call gets new preferences that carry only the token passed in.
        val prefs = AppPreferences(MemoryStore()).apply { setRememberMeToken(token) }
        val vm = SplashViewModel(
            prefs, session, PageConfig(), DeviceInfoProvider(context),
            DeviceRepository2(app.datasource.service.DeviceRepository(api, Dispatchers.IO), Dispatchers.IO),
            LoginRememberMeUseCase(api), DeviceRepository(AppStartRepository(api), Dispatchers.IO),
            CategoryInteractor(CategoryRepository(app.datasource.service.CategoryRepository(api), Dispatchers.IO)),
            AnalyticsHub(context, FirebaseAnalyticsTracker()), Dispatchers.IO,
        )
        // 600 rounds of 25 ms give the start sequence about 15 s to leave Loading. The last state
        // is returned either way, so a timeout fails the caller's cast or assertion.
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            if (vm.state.value != SplashState.Loading) return vm.state.value
            Thread.sleep(25)
        }
        return vm.state.value
    }

    @Test
    fun freshInstallRegistersTheDeviceAndGoesToTheWalkThrough() {
        val state = splash() as SplashState.NavigateToWalkThrough
        // The server's walk-through data holds 3 entries.
        assertEquals(3, state.data.size)
        // A saved device with a positive id shows that the registration reached the server and was
        // stored.
        assertTrue(AppPreferences.getDeviceDto()!!.id > 0)
    }

    @Test
    fun rememberMeTokenSignsTheSeededUserIn() {
        // The token comes from a real login through the same api, so the server knows it when
        // splash sends it.
        val token = runBlocking {
            api.loginForResult(LoginRequestDto(UserDto(email = "avci@hotdeals.test", password = "seedpass1")))
        }.getOrThrow().rememberMeToken!!
        // The seeded user has no subscriptions yet, so the server asks for the quick subscriptions.
        assertEquals(SplashState.NavigateToZennoNix, splash(token))
        assertEquals("avci@hotdeals.test", session.getUser().value?.email)
    }

    @Test
    fun serverDownShowsTheError() {
        standIn.close()
        // Down: the port takes connections and nothing answers (see StartTest).
        ServerSocket(URI(standIn.url).port, 50, InetAddress.getLoopbackAddress()).use {
            // use closes the listening socket only after splash has returned its state.
            assert(splash() is SplashState.Error)
        }
    }
}
