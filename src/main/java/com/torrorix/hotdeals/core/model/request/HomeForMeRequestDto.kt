/*
 * Paged request with an optional category filter; the defaults give page 0, a page size of 10, and
 * sort type HOT.
 */
package com.torrorix.hotdeals.core.model.request

import com.torrorix.hotdeals.core.model.model.CategoryDto
import com.torrorix.hotdeals.core.model.model.ItemSortType

data class HomeForMeRequestDto(
    var categoryDto: CategoryDto? = null,
    var page: Int = 0,
    var pageSize: Int = 10,
    var sortType: ItemSortType = ItemSortType.HOT,
) : BaseRequestDto()
