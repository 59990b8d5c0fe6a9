/*
 * Item search by optional tag and search key; page defaults to 0 and pageSize to 10.
 */
package com.torrorix.hotdeals.core.model.request

import com.torrorix.hotdeals.core.model.model.TagDto

data class SearchItemRequestDto(
    var tagDto: TagDto? = null,
    var searchKey: String? = null,
    var page: Int = 0,
    var pageSize: Int = 10
) : BaseRequestDto()
