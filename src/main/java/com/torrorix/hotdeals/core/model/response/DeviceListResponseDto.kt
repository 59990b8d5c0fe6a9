/*
 * Response wrapping a mutable list of devices, which starts empty for each instance.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.DeviceDto

data class DeviceListResponseDto(var deviceList: MutableList<DeviceDto> = ArrayList<DeviceDto>()) :
    BaseResponseDto()
