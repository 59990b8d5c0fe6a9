/*
 * Response holding a nullable success flag for a username change, null until set.
 */
package com.torrorix.hotdeals.core.model.response

data class ChangeUsernameResponseDto(var success: Boolean? = null) :
    BaseResponseDto()
