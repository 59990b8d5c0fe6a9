/*
 * Styled notification that carries an image URL and reports the BIGPICTURESTYLE type.
 */
package com.torrorix.hotdeals.core.model.model.notification

class BigPictureStyleNotification : StyleNotification() {

    var bigPictureUrl: String? = null

    override val type: NotificationTypes
        get() = NotificationTypes.BIGPICTURESTYLE
}
