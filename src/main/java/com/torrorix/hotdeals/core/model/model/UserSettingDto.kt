/*
 * One user setting entry; type defaults to CHECKABLE, and distance and order default to zero.
 */
package com.torrorix.hotdeals.core.model.model

class UserSettingDto(
    var key: String? = null,
    var name: String? = null,
    var icon: String? = null,
    var description: String? = null,
    var type: UserSettingType = UserSettingType.CHECKABLE,
    var enable: Boolean? = null,
    var distance: Int = 0,
    var order: Int = 0,
    var deeplink: String? = null
) : BaseDto()
