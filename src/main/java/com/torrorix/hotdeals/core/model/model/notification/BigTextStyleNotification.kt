/*
 * Styled notification carrying a long text body, reporting the BIGTEXTSTYLE type.
 */
package com.torrorix.hotdeals.core.model.model.notification

class BigTextStyleNotification : StyleNotification() {
    var bigText: String? = null

    override val type: NotificationTypes
        get() = NotificationTypes.BIGTEXTSTYLE
}
