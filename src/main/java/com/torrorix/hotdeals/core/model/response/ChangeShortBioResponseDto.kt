/*
 * Response holding a nullable success flag for a short bio change, null until set.
 */
package com.torrorix.hotdeals.core.model.response

data class ChangeShortBioResponseDto(var success: Boolean? = null) :
    BaseResponseDto()
