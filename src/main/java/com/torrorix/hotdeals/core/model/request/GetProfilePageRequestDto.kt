/*
 * Request payload wrapping a nullable user; as a plain class, it compares by identity.
 */
package com.torrorix.hotdeals.core.model.request

import com.torrorix.hotdeals.core.model.model.UserDto

class GetProfilePageRequestDto(
    var userDto: UserDto? = null
) : BaseRequestDto()
