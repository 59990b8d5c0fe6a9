/*
 * Feedback response whose feedback object stays null unless it is assigned.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.FeedBackDto

data class FeedBackResponseDto(
    var feedBackDto: FeedBackDto? = null
) : BaseResponseDto()
