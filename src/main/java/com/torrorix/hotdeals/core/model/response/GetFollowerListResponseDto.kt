/*
 * Follower users response; its user list defaults to empty when not supplied.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.UserDto

data class GetFollowerListResponseDto(
    var userList: List<UserDto> = ArrayList()
) : BaseResponseDto()
