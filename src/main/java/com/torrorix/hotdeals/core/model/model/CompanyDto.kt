/*
 * Open, mutable company record whose fields are nullable or defaulted. rank starts at -1, whereas
 * CategoryDto's rank starts at 0.
 */
package com.torrorix.hotdeals.core.model.model

open class CompanyDto(
    var id: Long = 0,
    var name: String? = null,
    var image: String? = null,
    var website: String? = null,
    var email: String? = null,
    var phone: String? = null,
    var address: String? = null,
    var rank: Int = -1
) : BaseDto()
