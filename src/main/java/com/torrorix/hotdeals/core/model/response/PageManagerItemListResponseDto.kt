/*
 * Response holding PageManagerItemDto entries; the list starts empty rather than null.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.PageManagerItemDto

data class PageManagerItemListResponseDto(
    var pageManagerItemDtoList: List<PageManagerItemDto> = ArrayList()
) : BaseResponseDto()
