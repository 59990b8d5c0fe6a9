/*
 * Popup types; PopupDto uses INFO when no type is given.
 */
package com.torrorix.hotdeals.core.model.model

enum class PopupType {
    ERROR, SUCCESS, INFO, UPDATE, FORCE_UPDATE
}
