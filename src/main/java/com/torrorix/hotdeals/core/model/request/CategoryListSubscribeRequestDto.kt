/*
 * Wraps a category list, which is empty by default, together with the inherited appVersion.
 */
package com.torrorix.hotdeals.core.model.request

import com.torrorix.hotdeals.core.model.model.CategoryDto

data class CategoryListSubscribeRequestDto(
    var categoryList: List<CategoryDto> = ArrayList(),
) : BaseRequestDto()
