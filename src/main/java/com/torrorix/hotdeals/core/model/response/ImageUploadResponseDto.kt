/*
 * Image upload response whose image URL stays null unless it is set.
 */
package com.torrorix.hotdeals.core.model.response

data class ImageUploadResponseDto(
    var imageUrl: String? = null
) : BaseResponseDto()
