/*
 * Tag data class; name is the only field without a default, so every caller must pass it.
 */
package com.torrorix.hotdeals.core.model.model

data class TagDto(
    var id: Long = 0,
    var name: String,
    var image: String? = null,
    var rank: Int = 0,
    var onAir: Boolean? = null,
    var subscribed: Boolean = false
) : BaseDto()
