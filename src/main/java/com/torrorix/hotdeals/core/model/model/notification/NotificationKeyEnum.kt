/*
 * Lists key names for a notification's push flag, type, text, image and action target.
 */
package com.torrorix.hotdeals.core.model.model.notification

enum class NotificationKeyEnum {
    PUSH,
    TYPE,
    TITLE,
    MESSAGE,
    LARGEICONURL,
    BIGCONTENTTITLE,
    SUMMARYTEXT,
    BIGTEXT,
    INBOXLINES,
    BIGPICTUREURL,
    ACTIONTARGET
}
