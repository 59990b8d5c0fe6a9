/*
 * Holds a logout reply; success is nullable but defaults to false, not null.
 */
package com.torrorix.hotdeals.core.model.response

data class LogoutResponseDto(
    var success: Boolean? = false
) : BaseResponseDto()
