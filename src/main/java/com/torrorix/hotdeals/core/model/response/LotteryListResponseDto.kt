/*
 * Holds a lottery list, which defaults to an empty mutable list and is never null.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.LotteryDto

data class LotteryListResponseDto(
    var lotteryDtoList: MutableList<LotteryDto> = mutableListOf(),
) : BaseResponseDto()
