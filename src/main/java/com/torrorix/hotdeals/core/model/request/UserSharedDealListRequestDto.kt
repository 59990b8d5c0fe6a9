/*
 * Pairs an optional user with paging values defaulting to page 0 and 10 items.
 */
package com.torrorix.hotdeals.core.model.request

import com.torrorix.hotdeals.core.model.model.UserDto

data class UserSharedDealListRequestDto(
    var userDto: UserDto? = null,
    var page: Int = 0,
    var pageSize: Int = 10
) : BaseRequestDto()
