/*
 * Response with an overridden base popupDto and a success flag defaulting to false.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.PopupDto

data class SettingResponseDto(
    override var popupDto: PopupDto? = null,
    var success: Boolean = false,
) : BaseResponseDto()
