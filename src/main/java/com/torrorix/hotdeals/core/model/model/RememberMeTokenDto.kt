/*
 * Open class holding one nullable token string.
 */
package com.torrorix.hotdeals.core.model.model

open class RememberMeTokenDto(
    var token: String? = null
) :
    BaseDto()
