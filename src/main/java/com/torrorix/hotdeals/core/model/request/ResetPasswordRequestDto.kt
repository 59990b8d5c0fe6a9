/*
 * Password reset request holding a token and a new password, both nullable.
 */
package com.torrorix.hotdeals.core.model.request

data class ResetPasswordRequestDto(
    var token: String? = null,
    var newPassword: String? = null
) : BaseRequestDto()
