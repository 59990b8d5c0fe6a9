/*
 * Response holding a CategoryTagModelDto list, which is empty by default rather than null.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.CategoryTagModelDto

data class TagListBySubscribedCategoryResponseDto(
    var categoryTagList: List<CategoryTagModelDto> = ArrayList()
) : BaseResponseDto()
