/*
 * Wraps one optional lottery for a request.
 */
package com.torrorix.hotdeals.core.model.request

import com.torrorix.hotdeals.core.model.model.LotteryDto

data class LotteryRequestDto(var lotteryDto: LotteryDto? = null) : BaseRequestDto()
