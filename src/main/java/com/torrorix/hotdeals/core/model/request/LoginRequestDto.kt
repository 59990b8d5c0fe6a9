/*
 * Pairs a user with an optional remember-me token for a login request.
 */
package com.torrorix.hotdeals.core.model.request

import com.torrorix.hotdeals.core.model.model.UserDto

data class LoginRequestDto(
        var userDto: UserDto? = null,
        var rememberMeToken: String? = null
) : BaseRequestDto()
