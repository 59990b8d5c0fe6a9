/*
 * Request payload carrying a nullable email string, null until set.
 */
package com.torrorix.hotdeals.core.model.request

data class ForgotPasswordRequestDto(
    var email: String? = null
) : BaseRequestDto()
