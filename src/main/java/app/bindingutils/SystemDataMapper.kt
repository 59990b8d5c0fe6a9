package app.bindingutils

import app.config.SystemData
import com.torrorix.hotdeals.core.model.model.DeviceDto

/**
 * Copies the device and app details from [systemData] into this DTO.
 */
fun DeviceDto.fillDeviceInfo(systemData: SystemData) {
    // Overwrites every listed field in place.
    udId = systemData.androidId
    language = systemData.getLanguage(null)
    carrier = systemData.carrierName
    brand = systemData.brand
    model = systemData.model
    osVersion = systemData.osVersion
    appVersion = systemData.appVersion
    // A null version number becomes an empty string, not null.
    appVersionNumber = systemData.versionCode?.toString() ?: ""
    timeZone = systemData.timeZoneName

}
