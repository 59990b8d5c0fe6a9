/*
 * Carries a deal and the push directions for a status update; it has the same fields as the on-air
 * request, and the directions start empty.
 */
package com.torrorix.hotdeals.core.model.request

import com.torrorix.hotdeals.core.model.model.DealDto
import com.torrorix.hotdeals.core.model.model.DealPushDirectionType

data class DealUpdateStatusRequestDto(
    var dealDto: DealDto? = null,
    var pushDirectionTypeList: List<DealPushDirectionType> = arrayListOf()
) : BaseRequestDto()
