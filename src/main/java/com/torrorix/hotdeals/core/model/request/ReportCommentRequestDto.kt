/*
 * Report of a comment with an optional description; blockUser stays false unless the caller sets
 * it.
 */
package com.torrorix.hotdeals.core.model.request

import com.torrorix.hotdeals.core.model.model.CommentDto

data class ReportCommentRequestDto(
    var comment: CommentDto? = null,
    var description: String? = null,
    var blockUser: Boolean = false
) : BaseRequestDto()
