/*
 * Response wrapping a TagDto list, which defaults to an empty list.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.TagDto

data class TagListResponseDto(var tagDtoList: List<TagDto> = ArrayList()) : BaseResponseDto()
