/*
 * Response exposing a val list of UserSettingGroupDto, so it cannot be reassigned, empty by
 * default.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.UserSettingGroupDto

data class UserSettingsListResponseDto(val userSettingsList: List<UserSettingGroupDto> = ArrayList()):BaseResponseDto()
