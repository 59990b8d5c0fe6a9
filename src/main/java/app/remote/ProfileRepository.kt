/*
 * Both methods yield a profile page as a flow of response states: one takes no user, the other
 * takes the user whose page is wanted.
 */
package app.remote

import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.core.model.response.ProfilePageResponseDto
import kotlinx.coroutines.flow.Flow

/**
 * Profile pages: the signed-in user's and another user's.
 */
interface ProfileRepository {
    fun observeProfile(): Flow<ResponseState<ProfilePageResponseDto>>

    fun getProfile(dto: UserDto): Flow<ResponseState<ProfilePageResponseDto>>
}
