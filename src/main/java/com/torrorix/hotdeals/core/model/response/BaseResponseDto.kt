/*
 * Serializable base adding a nullable popup, which data-class subclasses leave out of equals and
 * copy.
 */
package com.torrorix.hotdeals.core.model.response

import com.torrorix.hotdeals.core.model.model.PopupDto

import java.io.Serializable

abstract class BaseResponseDto : Serializable {
    open var popupDto: PopupDto? = null
}
