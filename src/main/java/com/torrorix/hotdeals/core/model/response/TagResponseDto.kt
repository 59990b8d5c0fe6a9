/*
 * Response carrying a single TagDto, which is null when none is set.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.TagDto

data class TagResponseDto(var tagDto: TagDto? = null) : BaseResponseDto()
