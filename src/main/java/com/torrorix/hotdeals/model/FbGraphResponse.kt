/*
 * Serializable profile record; every field is mutable and defaults to null, zero or false.
 */
package com.torrorix.hotdeals.model

import java.io.Serializable
import java.util.Date

/**
 * Picture data nests two levels: picture, then data, which holds the url and size.
 */
data class FbGraphResponse(
    var id: String? = null,
    var email: String? = null,
    var name: String? = null,
    var last_name: String? = null,
    var first_name: String? = null,
    var locale: String? = null,
    var picture: FbProfileImage? = null,
    var timezone: Int? = 0,
    var birthday: Date? = null,
    var gender: String? = null,
    var verified: Boolean = false
) : Serializable
