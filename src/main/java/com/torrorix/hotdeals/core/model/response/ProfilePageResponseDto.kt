/*
 * Profile page response: buttons default to an empty list, userDto to null, and following to
 * false.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.ButtonDto
import com.torrorix.hotdeals.core.model.model.UserDto

data class ProfilePageResponseDto(
    var buttonList: List<ButtonDto> = ArrayList(),
    var userDto: UserDto? = null,
    var following: Boolean = false
) : BaseResponseDto()
