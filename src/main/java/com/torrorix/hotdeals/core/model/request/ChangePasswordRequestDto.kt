/*
 * Holds the old and new password strings, both nullable and null by default.
 */
package com.torrorix.hotdeals.core.model.request

data class ChangePasswordRequestDto(
    var oldPassword: String? = null,
    var newPassword: String? = null,
) : BaseRequestDto()
