/*
 * Paged item-list request with an optional category and a sort order, defaulting to page 0, 10
 * items and ItemSortType.HOT.
 */
package com.torrorix.hotdeals.core.model.request

import com.torrorix.hotdeals.core.model.model.CategoryDto
import com.torrorix.hotdeals.core.model.model.ItemSortType

data class HomeItemListRequestDto(
    var categoryDto: CategoryDto? = null,
    var page: Int = 0,
    var pageSize: Int = 10,
    var sortType: ItemSortType = ItemSortType.HOT,
) : BaseRequestDto()
