/*
 * Pairs a lottery with a comment in one request; both default to null, so Kotlin also generates a
 * no-argument constructor.
 */
package com.torrorix.hotdeals.core.model.request

import com.torrorix.hotdeals.core.model.model.CommentDto
import com.torrorix.hotdeals.core.model.model.LotteryDto

data class LotteryCommentRequestDto(var lotteryDto: LotteryDto? = null, var commentDto: CommentDto? = null) : BaseRequestDto()
