/*
 * Pairs a deal with a comment for a comment request; either field may be left null.
 */
package com.torrorix.hotdeals.core.model.request

import com.torrorix.hotdeals.core.model.model.CommentDto
import com.torrorix.hotdeals.core.model.model.DealDto

data class CommentRequestDto(
    var dealDto: DealDto? = null,
    var commentDto: CommentDto? = null
) : BaseRequestDto()
