/*
 * Paged follower-list request for a nullable user, defaulting to page 0 and a page size of 10.
 */
package com.torrorix.hotdeals.core.model.request

import com.torrorix.hotdeals.core.model.model.UserDto

class GetFollowerListRequestDto(
    var userDto: UserDto? = null,
    var page: Int = 0,
    var pageSize: Int = 10,
) : BaseRequestDto()
