/*
 * Holds the filters for a deal listing (category, tag and search text, each nullable) plus paging
 * that defaults to page 0 with 10 per page.
 */
package com.torrorix.hotdeals.core.model.request

import com.torrorix.hotdeals.core.model.model.CategoryDto
import com.torrorix.hotdeals.core.model.model.TagDto

data class DealListRequestDto(
    var categoryDto: CategoryDto? = null,
    var tagDto: TagDto? = null,
    var searchKey: String? = null,
    var page: Int = 0,
    var pageSize: Int = 10
) : BaseRequestDto()
