/*
 * Response carrying one PageManagerItemDto, which stays null until a value is assigned.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.PageManagerItemDto

data class PageManagerItemResponseDto(
    var pageManagerItemDto: PageManagerItemDto? = null
) : BaseResponseDto()
