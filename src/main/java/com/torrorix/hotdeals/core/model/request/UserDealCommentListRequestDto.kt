/*
 * Holds paging values, page 0 and size 10 by default, plus an optional user.
 */
package com.torrorix.hotdeals.core.model.request

import com.torrorix.hotdeals.core.model.model.UserDto

class UserDealCommentListRequestDto(
    var page: Int = 0,
    var pageSize: Int = 10,
    var userDto: UserDto? = null
) : BaseRequestDto()
