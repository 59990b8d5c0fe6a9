/*
 * Response with two nullable URL strings, one signed and one public.
 */
package com.torrorix.hotdeals.core.model.response

data class AwsS3PreSignedUrlResponseDto(
    var signedUrl: String? = null,
    var publicUrl: String? = null
) : BaseResponseDto()
