/*
 * Request payload pairing a device with a geo location; either may be left null.
 */
package com.torrorix.hotdeals.core.model.request

import com.torrorix.hotdeals.core.model.model.DeviceDto
import com.torrorix.hotdeals.core.model.model.GeoLocationDto

data class DeviceAddLocationRequestDto(
    val deviceDto: DeviceDto? = null,
    val geoLocationDto: GeoLocationDto? = null
) : BaseRequestDto()
