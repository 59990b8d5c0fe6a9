/*
 * User search response; its itemList holds UserDto entries and defaults to empty.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.UserDto

data class SearchUserResponseDto(
    var itemList: List<UserDto> = ArrayList()
) : BaseResponseDto()
