/*
 * Pairs one category with a mutable list of tags, which is empty by default.
 */
package com.torrorix.hotdeals.core.model.model

data class CategoryTagModelDto(
    var categoryDto: CategoryDto,
    var tagList: MutableList<TagDto> = mutableListOf()
) : BaseDto()
