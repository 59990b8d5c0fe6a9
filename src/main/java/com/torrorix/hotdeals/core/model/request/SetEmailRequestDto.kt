/*
 * Request carrying a single email string that is null when not supplied.
 */
package com.torrorix.hotdeals.core.model.request

data class SetEmailRequestDto(
    var email: String? = null
) : BaseRequestDto()
