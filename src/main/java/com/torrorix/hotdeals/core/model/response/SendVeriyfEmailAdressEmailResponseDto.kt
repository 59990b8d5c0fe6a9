/*
 * Response carrying a nullable success flag and message, both null unless set.
 */
package com.torrorix.hotdeals.core.model.response

data class SendVeriyfEmailAdressEmailResponseDto(
    var success: Boolean? = null,
    var message: String? = null
) : BaseResponseDto()
