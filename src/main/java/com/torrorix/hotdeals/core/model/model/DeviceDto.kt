/*
 * Holds one device's push tokens, platform, hardware, app version and locale details as mutable
 * fields. Every field has a default, so a bare instance has id 0 and type ANDROID.
 */
package com.torrorix.hotdeals.core.model.model

data class DeviceDto(
    var id: Long = 0,
    var apnToken: String? = null,
    var fcmToken: String? = null,
    var deviceType: DeviceType = DeviceType.ANDROID,
    var brand: String? = null,
    var model: String? = null,
    var osVersion: String? = null,
    var appVersion: String? = null,
    var appVersionNumber: String? = null,
    var udId: String? = null,
    var carrier: String? = null,
    var timeZone: String? = null,
    var language: String? = null
) : BaseDto()
