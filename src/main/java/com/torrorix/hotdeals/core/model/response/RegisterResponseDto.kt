/*
 * Registration response; as a plain class it gets no generated equals or copy, and the analytic
 * map keeps insertion order.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.UserDto

class RegisterResponseDto(
    var userDto: UserDto? = null,
    var rememberMeToken: String? = null,
    var userAnalyticMap: Map<String, String> = LinkedHashMap(),
    var showZennoNix: Boolean = false
) : BaseResponseDto()
