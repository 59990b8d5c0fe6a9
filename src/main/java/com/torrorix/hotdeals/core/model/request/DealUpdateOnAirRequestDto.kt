/*
 * Carries a deal and the push directions for an on-air update; with no directions given, the list
 * starts empty.
 */
package com.torrorix.hotdeals.core.model.request

import com.torrorix.hotdeals.core.model.model.DealDto
import com.torrorix.hotdeals.core.model.model.DealPushDirectionType

data class DealUpdateOnAirRequestDto(
    var dealDto: DealDto? = null,
    var pushDirectionTypeList: List<DealPushDirectionType> = arrayListOf()
) : BaseRequestDto()
