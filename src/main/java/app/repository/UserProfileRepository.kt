/*
 * Passes user account, follow and search operations to UserApiClient. Results come back as
 * whatever the client returns, and paging arguments are forwarded unchecked. The suspend methods
 * and the plain methods differ only in the call they forward to.
 */
package app.repository

import app.datasource.service.UserApiClient
import com.torrorix.hotdeals.core.model.model.UserDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Only loginWithKey switches to the injected dispatcher. Every other call runs in the caller's
 * context.
 */
class UserProfileRepository(
    val dataSource: UserApiClient,
    private val dispatcher: CoroutineDispatcher
) {

    /**
     * Pages through the followers of the given user. getFollowers pages through the signed-in
     * account's followers and takes no user.
     */
    suspend fun getUserFollowers(
        user: UserDto,
        pageIndex: Int,
        pageSize: Int
    ) = dataSource.fetchFollowersOf(
        user,
        pageIndex,
        pageSize
    )

    /**
     * The following-side counterpart of getUserFollowers for an arbitrary user.
     */
    suspend fun getUserFollowing(
        user: UserDto,
        pageIndex: Int,
        pageSize: Int
    ) = dataSource.fetchFollowingOf(
        user,
        pageIndex,
        pageSize
    )


    fun sendVerificationEmail() = dataSource.sendVerificationEmail()
    fun updateBio(shortBio: String) = dataSource.changeShortBio(shortBio)

    fun updateUsername(newUsername: String) = dataSource.changeUsername(newUsername)

    /**
     * refCode may be null and is passed to register as is.
     */
    fun register(
        userDto: UserDto,
        refCode: String?
    ) = dataSource.register(userDto, refCode)

    /**
     * These suspend calls stay in the caller's coroutine context.
     */
    suspend fun getFollowers(pageIndex: Int, pageSize: Int) = dataSource.fetchFollowers(pageIndex, pageSize)
    suspend fun getFollowing(pageIndex: Int, pageSize: Int) = dataSource.fetchFollowing(pageIndex, pageSize)
    fun forgotPassword(email: String) = dataSource.forgotPassword(email)

    suspend fun loginWithKey(key: String) =
        withContext(dispatcher) {
            // The labeled return makes the client's result the value of withContext and so of
            // loginWithKey.
            return@withContext dataSource.loginWithKey(key)
        }

    /**
     * The search key and page values go to searchUsers as given, with no trimming or bounds check.
     */
    fun searchUsersPaged(
        key: String,
        pageIndex: Int,
        pageSize: Int
    ) =
        dataSource.searchUsers(
            key,
            pageIndex,
            pageSize
        )

    fun changePassword(
        oldPassword: String,
        newPassword: String
    ) =
        dataSource.changePassword(oldPassword, newPassword)

    fun logoutUser() =
        dataSource.logoutUser()

    fun loginUser(dto: UserDto) =
        dataSource.loginUser(dto)

    fun followUser(userdto: UserDto) =
        dataSource.followUser(userdto)

    fun unfollowUser(userdto: UserDto) =
        dataSource.unfollowUser(userdto)
}
