/*
 * Wraps a single optional user in a request; it defaults to null.
 */
package com.torrorix.hotdeals.core.model.request

import com.torrorix.hotdeals.core.model.model.UserDto

data class UserRequestDto(
    var userDto: UserDto? = null
) : BaseRequestDto()
