package app.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.preferences.AppPreferences
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.core.model.response.LoginResponseDto

/**
 * Holds the signed-in user as LiveData; follow-count changes edit the held object in place and set
 * it again so observers refresh.
 */
class UserSession
constructor(
    private val prefs: AppPreferences
) {
    private val mutableUser = MutableLiveData<UserDto>()
    private val user: LiveData<UserDto> = mutableUser

    fun setMutableUser(dto: UserDto?) {
        mutableUser.value = dto
    }

    fun saveLogin(response: LoginResponseDto) {
        // The token is saved only when present, but the user is replaced even when userDto is
        // null.
        response.rememberMeToken?.let { prefs.setRememberMeToken(it) }
        setMutableUser(response.userDto)
    }

    fun getUser(): LiveData<UserDto> {
        return user
    }

    fun incrementFollowCount() {
        // Does nothing when no user is set.
        user.value?.let {
            it.followCount += 1
            setMutableUser(it)
        }
    }

    fun decrementFollowCount() {
        user.value?.let {
            it.followCount -= 1
            // Clamps at zero: a count of 0 drops to -1, then resets to 0.
            it.followCount = if (it.followCount >= 0) it.followCount else 0
            setMutableUser(it)
        }
    }

    fun hasUser(): Boolean = mutableUser.value != null
}
