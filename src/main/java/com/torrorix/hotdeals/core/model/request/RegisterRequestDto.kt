/*
 * Registration request that pairs an optional UserDto with an optional refCode string.
 */
package com.torrorix.hotdeals.core.model.request

import com.torrorix.hotdeals.core.model.model.UserDto

data class RegisterRequestDto(
    var userDto: UserDto? = null,
    var refCode: String? = null
) : BaseRequestDto()
