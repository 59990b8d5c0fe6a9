/*
 * Wraps either a deal or a lottery as one list entry, tagged by its type.
 */
package com.torrorix.hotdeals.core.model.model.dealitemlist

import com.torrorix.hotdeals.core.model.model.BaseDto
import com.torrorix.hotdeals.core.model.model.DealDto
import com.torrorix.hotdeals.core.model.model.LotteryDto

/**
 * Both payloads default to null, so readers branch on itemType and then check the matching field.
 */
class ItemDto(var itemType: DealItemType = DealItemType.DEAL,
              var dealDto: DealDto? = null,
              var lotteryDto: LotteryDto? = null
) : BaseDto()
