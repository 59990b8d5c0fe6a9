/*
 * Asks for a pre-signed S3 URL. Only contentType must be given, and the upload type defaults to
 * OTHER.
 */
package com.torrorix.hotdeals.core.model.request

import com.torrorix.hotdeals.core.model.model.ImageUploadType

data class AwsS3PreSignedUrlRequestDto(
    val contentType: String,
    val filename: String? = null,
    val type : ImageUploadType = ImageUploadType.OTHER
)
