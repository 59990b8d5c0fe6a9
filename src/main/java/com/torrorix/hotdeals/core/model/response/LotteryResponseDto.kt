/*
 * Holds one nullable lottery and two button flags that both default to true.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.LotteryDto

data class LotteryResponseDto(
    var lotteryDto: LotteryDto? = null,
    var showJoinButton: Boolean = true,
    var showShareButton: Boolean = true,
) : BaseResponseDto()
