/*
 * Response carrying a single PageManagerDto that defaults to null when absent.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.PageManagerDto

data class PageManagerResponseDto(
    var pageManagerDto: PageManagerDto? = null
) : BaseResponseDto()
