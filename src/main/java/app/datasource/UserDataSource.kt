/*
 * Declares two profile calls, each a Flow of ResponseState around a ProfilePageResponseDto. One
 * takes a UserDto; the other takes no argument.
 */
package app.datasource

import app.repository.BaseRepository
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.core.model.response.ProfilePageResponseDto
import kotlinx.coroutines.flow.Flow

/**
 * Profile pages: another user's and the signed-in user's.
 */
interface UserDataSource : BaseRepository {
    fun getProfileOfUser(dto: UserDto): Flow<ResponseState<ProfilePageResponseDto>>

    fun getMyProfile(): Flow<ResponseState<ProfilePageResponseDto>>
}
