/*
 * Holds a nullable new user name alongside the inherited appVersion.
 */
package com.torrorix.hotdeals.core.model.request

data class ChangeUsernameRequestDto(
    var newUserName: String? = null
) : BaseRequestDto()
