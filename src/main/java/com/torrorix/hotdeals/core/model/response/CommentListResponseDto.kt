/*
 * Response wrapping a mutable list of comments, which starts as a fresh empty list for each
 * instance.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.CommentDto

data class CommentListResponseDto(var commentDtoList: MutableList<CommentDto> = ArrayList<CommentDto>()) :
    BaseResponseDto()
