/*
 * Adds device details, language and version number to the inherited appVersion. Language defaults
 * to TURKISH and the rest to null.
 */
package com.torrorix.hotdeals.core.model.request

import com.torrorix.hotdeals.core.model.model.AppLanguage
import com.torrorix.hotdeals.core.model.model.DeviceDto

data class AppStartRequestDto(
    var deviceDto : DeviceDto? = null,
    var language: AppLanguage? = AppLanguage.TURKISH,
    var appVersionNumber : String? =null
) : BaseRequestDto()
