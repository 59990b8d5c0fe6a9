/*
 * HomeForMe items response; its item list defaults to empty when not supplied.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.dealitemlist.ItemDto

data class HomeForMeResponseDto(
    var itemList: List<ItemDto> = ArrayList()
) : BaseResponseDto()
