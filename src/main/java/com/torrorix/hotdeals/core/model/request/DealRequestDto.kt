/*
 * Wraps one deal, which here is required and cannot be null.
 */
package com.torrorix.hotdeals.core.model.request

import com.torrorix.hotdeals.core.model.model.DealDto

data class DealRequestDto(
    var dealDto: DealDto
) : BaseRequestDto()
