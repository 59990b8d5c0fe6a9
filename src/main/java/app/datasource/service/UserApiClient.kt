/*
 * Wraps a HotDealsApi service for user account and follow operations. Each method builds one
 * request DTO from its arguments and passes it to exactly one service method. Most methods put
 * that call inside a lambda given to toFlow from BaseRepository. The paged follower and following
 * fetches and loginWithKey are suspend functions that return the service result directly. The
 * class keeps no state besides the injected service, so its methods need no particular call order.
 */
package app.datasource.service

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
import app.repository.BaseRepository

class UserApiClient(private val service: HotDealsApi) : BaseRepository {

    /**
     * Follow and unfollow send the same UserFollowRequestDto wrapping the whole UserDto and differ
     * only in the service method they call.
     */
    fun followUser(userdto: UserDto) = toFlow {
        return@toFlow service.followUser(UserFollowRequestDto(userdto))
    }

    fun forgotPassword(email: String) = toFlow {
        return@toFlow service.forgotPassword(ForgotPasswordRequestDto(email))
    }

    /**
     * No userDto is set here, unlike fetchFollowersOf. The size argument becomes pageSize, and
     * page is passed through unchecked.
     */
    suspend fun fetchFollowers(page: Int, size: Int) = service.getMyFollowerList(
        GetFollowerListRequestDto(
            pageSize = size,
            page = page
        )
    )

    suspend fun fetchFollowing(page: Int, size: Int) = service.getMyFollowingList(
        GetFollowerListRequestDto(
            pageSize = size,
            page = page
        )
    )

    /**
     * A null user is put into the request unchanged. Page and size get no range check before
     * sending.
     */
    suspend fun fetchFollowersOf(user: UserDto?, page: Int, size: Int) = service.getUserFollowerList(
        GetFollowerListRequestDto(
            userDto = user,
            pageSize = size,
            page = page,
        )
    )

    suspend fun fetchFollowingOf(user: UserDto?, page: Int, size: Int) = service.getUserFollowingList(
        GetFollowerListRequestDto(
            userDto = user,
            pageSize = size,
            page = page,
        )
    )

    /**
     * The request is a UserRequestDto built only from its defaults, with no arguments.
     */
    fun logoutUser() = toFlow {
        return@toFlow service.logoutUser(UserRequestDto())
    }

    fun loginUser(dto: UserDto) = toFlow {
        return@toFlow service.login(LoginRequestDto(userDto = dto))
    }

    /**
     * Unlike loginUser, this suspends and returns the service result directly rather than going
     * through toFlow. A null key is sent as is.
     */
    suspend fun loginWithKey(key: String?) = service.loginForResult(LoginRequestDto(rememberMeToken = key))

    /**
     * A null refCode is forwarded as is.
     */
    fun register(userDto: UserDto, refCode: String?) = toFlow {
        return@toFlow service.registerUser(RegisterRequestDto(userDto = userDto, refCode = refCode))
    }

    fun searchUsers(key: String, page: Int, size: Int) = toFlow {
        return@toFlow service.searchUsers(SearchUserRequestDto(key = key, page = page, pageSize = size))
    }

    fun sendVerificationEmail() = toFlow {
        return@toFlow service.sendVerifyEmailAddressEmail(BaseRequestDto())
    }

    fun unfollowUser(userdto: UserDto) = toFlow {
        return@toFlow service.unfollowUser(UserFollowRequestDto(userdto))
    }

    /**
     * ChangePasswordRequestDto takes its arguments by position, so swapping the order would send
     * the new password as the old one.
     */
    fun changePassword(oldPassword: String, newPassword: String) = toFlow {
        return@toFlow service.updatePassword(ChangePasswordRequestDto(oldPassword, newPassword))
    }

    fun changeShortBio(shortBio: String) = toFlow {
        return@toFlow service.updateShortBio(ChangeShortBioRequestDto(shortBio))
    }

    fun changeUsername(newUsername: String) = toFlow {
        // The named argument maps newUsername onto the DTO's newUserName field.
        return@toFlow service.updateUsername(ChangeUsernameRequestDto(newUserName = newUsername))
    }
}
