package app.repository2

import app.network.adapter.HotDealsApi
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.core.model.request.BaseRequestDto
import com.torrorix.hotdeals.core.model.request.ChangePasswordRequestDto
import com.torrorix.hotdeals.core.model.request.ChangeShortBioRequestDto
import com.torrorix.hotdeals.core.model.request.ChangeUsernameRequestDto
import com.torrorix.hotdeals.core.model.request.ForgotPasswordRequestDto
import com.torrorix.hotdeals.core.model.request.GetFollowerListRequestDto
import com.torrorix.hotdeals.core.model.request.LoginRequestDto
import com.torrorix.hotdeals.core.model.request.RegisterRequestDto
import com.torrorix.hotdeals.core.model.request.SearchUserRequestDto
import com.torrorix.hotdeals.core.model.request.UserFollowRequestDto
import com.torrorix.hotdeals.core.model.request.UserRequestDto
import repository.CategoryRepository

/**
 * Each method builds one request DTO from its arguments and makes one HotDealsApi call. No state
 * is kept between calls.
 */
class UserApiClient(private val service: HotDealsApi) : CategoryRepository {

    fun followUser(userdto: UserDto) = createFlow {
        return@createFlow service.followUser(UserFollowRequestDto(userdto))
    }

    fun forgotPassword(email: String) = createFlow {
        return@createFlow service.forgotPassword(ForgotPasswordRequestDto(email))
    }

    /**
     * page and size go to the service unchanged, with no range checks here.
     */
    suspend fun fetchFollowers(page: Int, size: Int) = service.getMyFollowerList(
        GetFollowerListRequestDto(
            size = size,
            page = page
        )
    )

    /**
     * Returns the current user's following list, built from the same request type that
     * fetchFollowers uses.
     */
    suspend fun fetchFollowerPage(page: Int, size: Int) = service.getMyFollowingList(
        GetFollowerListRequestDto(
            size = size,
            page = page
        )
    )

    /**
     * A null user is passed through unchanged as the target; no check is made here.
     */
    suspend fun fetchFollowersOf(user: UserDto?, page: Int, size: Int) = service.getUserFollowerList(
        GetFollowerListRequestDto(
            targetUserDto = user,
            size = size,
            page = page,
        )
    )

    suspend fun fetchFollowingOf(user: UserDto?, page: Int, size: Int) = service.getUserFollowingList(
        GetFollowerListRequestDto(
            targetUserDto = user,
            size = size,
            page = page,
        )
    )

    /**
     * The request made here is logoutUser, sent with an empty UserRequestDto, so calling this ends
     * the session rather than reading user data.
     */
    fun fetchCurrentUser() = createFlow {
        return@createFlow service.logoutUser(UserRequestDto())
    }

    fun loginUser(dto: UserDto) = createFlow {
        return@createFlow service.login(LoginRequestDto(user = dto))
    }

    /**
     * Unlike loginUser, this suspends and returns the service result directly rather than going
     * through createFlow. A null key is sent as is.
     */
    suspend fun loginWithKey(key: String?) = service.loginForResult(LoginRequestDto(key = key))

    fun register(userDto: UserDto, password: String) = createFlow {
        return@createFlow service.registerUser(RegisterRequestDto(user = userDto, password = password))
    }

    fun searchUsers(key: String, page: Int, size: Int) = createFlow {
        return@createFlow service.searchUsers(SearchUserRequestDto(key = key, page = page, size = size))
    }

    /**
     * The request made here asks the service to send a verification email, using an empty
     * BaseRequestDto.
     */
    fun fetchBaseInfo() = createFlow {
        return@createFlow service.sendVerifyEmailAddressEmail(BaseRequestDto())
    }

    fun unfollowUser(userdto: UserDto) = createFlow {
        return@createFlow service.unfollowUser(UserFollowRequestDto(userdto))
    }

    fun changePassword(oldPassword: String, newPassword: String) = createFlow {
        return@createFlow service.updatePassword(ChangePasswordRequestDto(oldPassword, newPassword))
    }

    fun changeShortBio(shortBio: String) = createFlow {
        return@createFlow service.updateShortBio(ChangeShortBioRequestDto(shortBio))
    }

    fun changeUsername(newUsername: String) = createFlow {
        return@createFlow service.updateUsername(ChangeUsernameRequestDto(username = newUsername))
    }
}
