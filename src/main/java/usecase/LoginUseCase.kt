/*
 * Builds a LoginRequestDto whose UserDto holds only the username and password, passes it to the
 * api's loginForResult, and returns that Result unchanged, with no retry or mapping here.
 */
package usecase

import app.network.adapter.HotDealsApi
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.core.model.request.LoginRequestDto
import com.torrorix.hotdeals.core.model.response.LoginResponseDto
import javax.inject.Inject

/**
 * Signs in with a username and password.
 */
class LoginUseCase @Inject constructor(private val api: HotDealsApi) {

    suspend fun execute(username: String, password: String): Result<LoginResponseDto> =
        api.loginForResult(LoginRequestDto(userDto = UserDto(username = username, password = password)))
}
