/*
 * Describes granting a user extra lottery rights: which lottery, which user, why, how many and of
 * what type.
 */
package com.torrorix.hotdeals.core.model.request

import com.torrorix.hotdeals.core.model.model.LotteryDto
import com.torrorix.hotdeals.core.model.model.LotteryExtraRightType
import com.torrorix.hotdeals.core.model.model.UserDto

data class LotteryGiveExtraRightRequestDto(
        var lotteryDto: LotteryDto? = null,
        var userDto: UserDto? = null,
        var description: String? = null,
        var amount: Int? = null,
        var type: LotteryExtraRightType? = LotteryExtraRightType.OTHER
) : BaseRequestDto()
