package login

import app.network.adapter.HotDealsApi
import com.torrorix.hotdeals.core.model.request.LoginRequestDto
import com.torrorix.hotdeals.core.model.response.LoginResponseDto
import javax.inject.Inject

/**
 * Signs in again with the remember-me token stored at the last sign-in.
 */
class LoginRememberMeUseCase @Inject constructor(private val api: HotDealsApi) {

    suspend fun execute(token: String): Result<LoginResponseDto> =
        api.loginForResult(LoginRequestDto(rememberMeToken = token))
}
