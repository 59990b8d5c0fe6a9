/*
 * Response holding PageManagerDto entries; with no argument the list is an empty ArrayList.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.PageManagerDto

data class PageManagerListResponseDto(
    var pageManagerDtoList: List<PageManagerDto> = ArrayList()
) : BaseResponseDto()
