/*
 * Response wrapping a single device, or null when none is set.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.DeviceDto

data class DeviceResponseDto(var deviceDto: DeviceDto? = null) :
    BaseResponseDto()
