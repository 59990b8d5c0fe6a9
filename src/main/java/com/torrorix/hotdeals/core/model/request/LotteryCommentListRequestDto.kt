/*
 * Requests one page of comments for a lottery; page defaults to 0 and pageSize to 10.
 */
package com.torrorix.hotdeals.core.model.request

import com.torrorix.hotdeals.core.model.model.LotteryDto

data class LotteryCommentListRequestDto(
        var lotteryDto: LotteryDto? = null,
        var page: Int = 0,
        var pageSize: Int = 10
) : BaseRequestDto()
