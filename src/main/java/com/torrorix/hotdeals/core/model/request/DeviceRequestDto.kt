/*
 * Request payload wrapping a single nullable device, null by default.
 */
package com.torrorix.hotdeals.core.model.request

import com.torrorix.hotdeals.core.model.model.DeviceDto

data class DeviceRequestDto(
    val deviceDto: DeviceDto? = null
) : BaseRequestDto()
