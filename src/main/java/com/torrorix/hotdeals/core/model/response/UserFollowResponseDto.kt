/*
 * Response with a single non-null success flag that defaults to false.
 */
package com.torrorix.hotdeals.core.model.response

data class UserFollowResponseDto(
    var success: Boolean = false,
) : BaseResponseDto()
