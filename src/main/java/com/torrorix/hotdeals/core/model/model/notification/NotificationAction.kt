/*
 * One action on a notification: icon name, title and deep link target.
 */
package com.torrorix.hotdeals.core.model.model.notification

class NotificationAction {
    var iconName: String? = null

    var title: String? = null

    var deepLink: String? = null
}
