/*
 * Named, ordered group of settings; each instance gets its own new empty mutable set by default.
 */
package com.torrorix.hotdeals.core.model.model

class UserSettingGroupDto(
    var key: String = "",
    var name: String = "",
    var order: Int = 0,
    var icon: String? = null,
    var settingList: MutableSet<UserSettingDto> = mutableSetOf()
) : BaseDto()
