/*
 * Holds the outcome of an email-address verification request and its message.
 */
package com.torrorix.hotdeals.core.model.response

data class VerifyEmailAddressResponseDto(var success: Boolean = false, var message: String? = null) :
    BaseResponseDto()
