package com.torrorix.hotdeals.ui.userProfile

import android.os.Looper
import app.datasource.RepositoryFactory
import app.datasource.ServiceDataSourceFactory
import app.network.ApiServer
import app.preferences.AppPreferences
import app.repository.UserProfileRepository
import app.repository2.UserApiClient
import app.ui.compose.UiState
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.ui.login.LogOutViewModel
import com.torrorix.hotdeals.viewModel.UserViewModel
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest : ApiServer() {
    private val users get() = UserProfileRepository(UserApiClient(api), Dispatchers.IO)

    private fun settle(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun followingAUserRaisesTheFollowerCount() {
        val model = UserProfileViewModel(
            RepositoryFactory().createDealRepository(ServiceDataSourceFactory().createUserDataSource(api)), users, session
        )
        success("""{"userDto":{"id":3,"username":"ada","followerCount":5}}""")
        model.loadProfile(UserDto(id = 3))
        settle { model.uiState.value is UiState.Success }
        assertEquals("/profile/getUserProfile", taken().path)

        success("""{"success":true}""")
        model.follow(UserDto(id = 3))
        settle { (model.uiState.value as UiState.Success).data.following }
        assertEquals("/user/follow", taken().path)
        assertEquals(6, (model.uiState.value as UiState.Success).data.followerCount)
    }

    @Test
    fun logoutClearsTheRememberMeToken() {
        val prefs = AppPreferences(MemoryStore()).apply { setRememberMeToken("t1") }
        val model = LogOutViewModel(users, prefs)
        success("""{"userDto":{"id":3}}""")
        model.logOut()
        settle { model.success.value == true }
        assertTrue(model.success.value == true)
        assertEquals("", prefs.getRememberMeToken())
    }

    @Test
    fun aWrongOldPasswordIsRefusedWithTheServerMessage() {
        val model = UserViewModel(users, session, AppPreferences(MemoryStore()))
        server.enqueue(answer().setBody("""{"status":"INVALID_PARAMETER","errorContent":{"userMessage":"Wrong password"}}"""))
        model.changePassword("old", "new")
        settle { model.error.value != null }
        assertEquals("Wrong password", model.error.value)
        assertTrue(model.success.value != true)
    }
}
