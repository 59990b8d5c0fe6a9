/*
 * Response with a required read-only list of image strings and no default.
 */
package com.torrorix.hotdeals.core.model.response

data class AvatarListResponseDto(val imageList: List<String>) : BaseResponseDto()
