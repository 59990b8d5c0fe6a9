/*
 * Wraps one nullable CategoryDto; data-class equality ignores the inherited appVersion.
 */
package com.torrorix.hotdeals.core.model.request

import com.torrorix.hotdeals.core.model.model.CategoryDto

data class CategoryRequestDto(
    var categoryDto: CategoryDto? = null
) : BaseRequestDto()
