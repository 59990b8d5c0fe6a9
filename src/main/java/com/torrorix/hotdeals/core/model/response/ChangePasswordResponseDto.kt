/*
 * Response holding a nullable success flag for a password change, null until set.
 */
package com.torrorix.hotdeals.core.model.response

data class ChangePasswordResponseDto(
    var success: Boolean? = null
) : BaseResponseDto()
