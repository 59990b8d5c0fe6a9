/*
 * Response holding only a nullable success flag, null when absent.
 */
package com.torrorix.hotdeals.core.model.response

data class SetEmailResponseDto(
    var success: Boolean? = null
) : BaseResponseDto()
