/*
 * Response wrapping a single category, null when none is set.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.CategoryDto

data class CategoryResponseDto(var categoryDto: CategoryDto? = null) : BaseResponseDto()
