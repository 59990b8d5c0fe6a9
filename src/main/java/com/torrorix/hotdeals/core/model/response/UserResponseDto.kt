/*
 * Response pairing a nullable UserDto with the overridden base popupDto, both null by default.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.PopupDto
import com.torrorix.hotdeals.core.model.model.UserDto

data class UserResponseDto(
    override var popupDto: PopupDto? = null,
    var userDto: UserDto? = null
) : BaseResponseDto()
