/*
 * Carries one nullable token string in a request, null when not supplied.
 */
package com.torrorix.hotdeals.core.model.request

data class VerifyEmailAdressRequestDto(
    var token: String? = null
) : BaseRequestDto()
