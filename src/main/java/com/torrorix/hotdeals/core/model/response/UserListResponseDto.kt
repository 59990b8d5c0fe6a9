/*
 * Response wrapping a UserDto list, which is empty by default rather than null.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.UserDto

data class UserListResponseDto(var userDtoList: List<UserDto> = ArrayList()) : BaseResponseDto()
