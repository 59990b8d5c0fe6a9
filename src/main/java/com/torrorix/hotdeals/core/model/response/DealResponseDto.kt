/*
 * Response wrapping a single deal, or null when none is set.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.DealDto

data class DealResponseDto(var dealDto: DealDto? = null) :
    BaseResponseDto()
