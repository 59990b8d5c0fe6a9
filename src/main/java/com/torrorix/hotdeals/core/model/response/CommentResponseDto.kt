/*
 * Response wrapping a single comment, or null when none is set.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.CommentDto

data class CommentResponseDto(var commentDto: CommentDto? = null) :
    BaseResponseDto()
