/*
 * Holds a login reply and extends the shared base response.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.UserDto

data class LoginResponseDto @JvmOverloads constructor(
    var userDto: UserDto? = null,
    var rememberMeToken: String? = null,
    var userAnalyticMap: Map<String, String> = mutableMapOf(),
    var showZennoNix: Boolean = false
) : BaseResponseDto()
