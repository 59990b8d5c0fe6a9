/*
 * Carries an optional image string and its name in a request.
 */
package com.torrorix.hotdeals.core.model.request

data class ImageUploadRequestDto(
        var imgStr: String? = null,
        var imgName: String? = null
) : BaseRequestDto()
