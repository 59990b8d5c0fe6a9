/*
 * Serves profile lookups for a given user and the signed-in user's own profile from
 * UserDataSource.
 */
package app.repository

import app.datasource.UserDataSource
import app.remote.ProfileRepository
import com.torrorix.hotdeals.core.model.model.UserDto

class UserRepositoryImpl(private val dataSource: UserDataSource) : ProfileRepository {
	override fun getProfile(dto: UserDto) = dataSource.getProfileOfUser(dto)
	override fun observeProfile() = dataSource.getMyProfile()

}
