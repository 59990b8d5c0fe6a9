/*
 * Request body holding one nullable user, which stays null unless set.
 */
package com.torrorix.hotdeals.core.model.request

import com.torrorix.hotdeals.core.model.model.UserDto

data class UserFollowRequestDto(
    var userDto: UserDto? = null
) : BaseRequestDto()
