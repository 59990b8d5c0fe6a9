/*
 * Lists the notification styles and maps a style name string back to its constant.
 */
package com.torrorix.hotdeals.core.model.model.notification

enum class NotificationTypes {
    STANDART,
    BIGTEXTSTYLE,
    INBOXSTYLE,
    BIGPICTURESTYLE;

    companion object {

        /**
         * Matching is exact and case-sensitive, so any other string, such as "bigtextstyle", falls
         * back to STANDART.
         */
        fun getEnum(s: String) = when (s) {
            "BIGTEXTSTYLE" -> NotificationTypes.BIGTEXTSTYLE
            "INBOXSTYLE" -> NotificationTypes.INBOXSTYLE
            "BIGPICTURESTYLE" -> NotificationTypes.BIGPICTURESTYLE
            else -> NotificationTypes.STANDART
        }
    }
}
