/*
 * Styled notification carrying a list of text lines, reporting the INBOXSTYLE type.
 */
package com.torrorix.hotdeals.core.model.model.notification

class InboxStyleNotification : StyleNotification() {
    var lineTextList: List<String>? = null

    override val type: NotificationTypes
        get() = NotificationTypes.INBOXSTYLE
}
