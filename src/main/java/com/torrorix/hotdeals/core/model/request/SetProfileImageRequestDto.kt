/*
 * imageUrl has no default and is non-null, so every construction must pass a value.
 */
package com.torrorix.hotdeals.core.model.request

data class SetProfileImageRequestDto(
    var imageUrl: String
) : BaseRequestDto()
