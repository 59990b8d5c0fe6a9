/*
 * Password reset result: success defaults to false and message to null.
 */
package com.torrorix.hotdeals.core.model.response

data class ResetPasswordResponseDto(
    var success: Boolean = false,
    var message: String? = null
) : BaseResponseDto()
