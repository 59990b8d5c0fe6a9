/*
 * Response wrapping a list of categories, empty rather than null by default.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.CategoryDto

data class CategoryListResponseDto(var categoryDtoList: List<CategoryDto> = mutableListOf()) :
    BaseResponseDto()
