/*
 * Settings change named by key, with optional newBooleanValue and distance that default to null.
 */
package com.torrorix.hotdeals.core.model.request

data class SettingsRequestDto(
    var key: String? = null,
    var newBooleanValue: Boolean? = null,
    var distance: Int? = null
) : BaseRequestDto()
