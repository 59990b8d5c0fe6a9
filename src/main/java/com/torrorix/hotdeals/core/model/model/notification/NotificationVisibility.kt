/*
 * Three visibility levels for a notification; Notification defaults to PUBLIC.
 */
package com.torrorix.hotdeals.core.model.model.notification

enum class NotificationVisibility {
    PUBLIC,
    PRIVATE,
    SECRET
}
