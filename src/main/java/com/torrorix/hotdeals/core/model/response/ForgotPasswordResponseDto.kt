/*
 * Forgot-password response whose success defaults to false and message to null.
 */
package com.torrorix.hotdeals.core.model.response

data class ForgotPasswordResponseDto(
    var success: Boolean = false,
    var message: String? = null
) : BaseResponseDto()
