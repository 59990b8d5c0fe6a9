/*
 * Asks for one page of a deal's comments, defaulting to page 0 with 10 per page.
 */
package com.torrorix.hotdeals.core.model.request

import com.torrorix.hotdeals.core.model.model.DealDto

data class CommentListRequestDto(
    var dealDto: DealDto? = null,
    var page: Int = 0,
    var pageSize: Int = 10
) : BaseRequestDto()
