/*
 * Response wrapping a mutable list of deals, which starts empty for each instance.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.DealDto

data class DealListResponseDto(var dealList: MutableList<DealDto> = ArrayList<DealDto>()) :
    BaseResponseDto()
