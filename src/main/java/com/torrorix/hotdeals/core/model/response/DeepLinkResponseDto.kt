/*
 * Response carrying an optional deep link string, null when absent.
 */
package com.torrorix.hotdeals.core.model.response

data class DeepLinkResponseDto(var deepLink: String? = null) :
    BaseResponseDto()
