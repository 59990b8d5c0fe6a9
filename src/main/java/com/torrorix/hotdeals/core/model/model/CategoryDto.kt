/*
 * Mutable category record where every field has a default, so it can be built with no arguments.
 * selectable and onAir are nullable, while subscribed defaults to false.
 */
package com.torrorix.hotdeals.core.model.model

data class CategoryDto(
    var id: Long = 0,
    var name: String? = null,
    var image: String? = null,
    var color: String? = null,
    var rank: Int = 0,
    var selectable: Boolean? = null,
    var onAir: Boolean? = null,
    var subscribed: Boolean = false
) : BaseDto()
