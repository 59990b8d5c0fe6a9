/*
 * Holds the reply to joining a lottery; every field is nullable and defaults to null.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.ButtonDto

data class LotteryJoinResponseDto(
    var usedCount: Int? = null,
    var remainingCount: Int? = null,
    var bgLottieUrl: String? = null,
    var title: String? = null,
    var titleColor: String? = null,
    var desc1: String? = null,
    var desc2: String? = null,
    var remainingTimeInMs: Long? = null,
    var extraRightsTitle: String? = null,
    var buttonList: List<ButtonDto>? = null
) : BaseResponseDto()
