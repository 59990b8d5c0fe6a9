/*
 * Search response listing ItemDto results, empty by default instead of null.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.dealitemlist.ItemDto

data class SearchResponseDto(
    var itemList: List<ItemDto> = ArrayList()
) : BaseResponseDto()
