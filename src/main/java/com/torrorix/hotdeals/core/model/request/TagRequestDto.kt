/*
 * Request wrapping a single optional TagDto that is null unless supplied.
 */
package com.torrorix.hotdeals.core.model.request

import com.torrorix.hotdeals.core.model.model.TagDto

data class TagRequestDto(
    var tagDto: TagDto? = null
) : BaseRequestDto()
