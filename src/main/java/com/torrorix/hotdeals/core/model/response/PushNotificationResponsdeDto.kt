/*
 * Carries one success flag, false by default, and builds on BaseRequestDto.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.request.BaseRequestDto

data class PushNotificationResponsdeDto(
    var success: Boolean = false
) : BaseRequestDto()
