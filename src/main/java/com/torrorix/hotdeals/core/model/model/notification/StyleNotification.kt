/*
 * Abstract base for styled notifications, adding a big content title and summary text.
 */
package com.torrorix.hotdeals.core.model.model.notification

abstract class StyleNotification : Notification() {

    var bigContentTitle: String? = null

    var summaryText: String? = null

}
