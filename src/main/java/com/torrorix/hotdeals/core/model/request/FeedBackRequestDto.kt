/*
 * Request payload wrapping one nullable feedback object, null by default.
 */
package com.torrorix.hotdeals.core.model.request

import com.torrorix.hotdeals.core.model.model.FeedBackDto

data class FeedBackRequestDto(
    var feedBackDto: FeedBackDto? = null
) : BaseRequestDto()
