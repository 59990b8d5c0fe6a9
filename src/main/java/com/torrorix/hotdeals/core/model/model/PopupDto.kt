/*
 * Mutable data class holding a popup's title, description, two optional buttons and type, which
 * defaults to INFO.
 */
package com.torrorix.hotdeals.core.model.model

data class PopupDto (
    var title: String? = null,
    var description: String? = null,
    var leftButton: ButtonDto? = null,
    var rightButton: ButtonDto? = null,
    var type: PopupType = PopupType.INFO
) : BaseDto()
