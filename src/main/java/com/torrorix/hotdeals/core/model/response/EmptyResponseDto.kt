/*
 * Response carrying only a success flag, which has no default and must be supplied.
 */
package com.torrorix.hotdeals.core.model.response

data class EmptyResponseDto(
    val success: Boolean,
) : BaseResponseDto()
