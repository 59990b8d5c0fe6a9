/*
 * Fetches user profile pages from HotDealsApi through toFlow: another user's profile puts the
 * given UserDto in the request, while the caller's own profile sends a request built with default
 * values.
 */
package app.datasource.service

import app.network.adapter.HotDealsApi
import app.datasource.UserDataSource
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.core.model.request.GetProfilePageRequestDto

class ProfileRepository(private var service: HotDealsApi) : UserDataSource {

    override fun getProfileOfUser(dto: UserDto) = toFlow {
        service.getProfileOfUser(GetProfilePageRequestDto(userDto = dto))
    }

    override fun getMyProfile() = toFlow {
        service.getMyProfile(GetProfilePageRequestDto())
    }
}
