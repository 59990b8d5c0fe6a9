/*
 * Pairs a page manager with an item in a single request.
 */
package com.torrorix.hotdeals.core.model.request

import com.torrorix.hotdeals.core.model.model.PageManagerDto
import com.torrorix.hotdeals.core.model.model.PageManagerItemDto

/**
 * Equality and copy cover only these two fields, not anything inherited from BaseRequestDto.
 */
data class PageManagerItemRequestDto(
        var pageManagerDto: PageManagerDto? = null,
        var pageManagerItemDto: PageManagerItemDto? = null
) : BaseRequestDto()
