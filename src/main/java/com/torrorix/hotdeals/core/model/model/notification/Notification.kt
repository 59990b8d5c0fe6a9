/*
 * Base notification model holding title, message, icon, colours, sound, actions and deep link;
 * subclasses override type to name their style.
 */
package com.torrorix.hotdeals.core.model.model.notification

open class Notification {

    var title: String? = null

    var message: String? = null

    var largeIconUrl: String? = null

    /**
     * Defaults to PUBLIC; the only stored field here that is not nullable.
     */
    var visibility: NotificationVisibility = NotificationVisibility.PUBLIC

    var accentColor: String? = null

    var ledColor: String? = null

    var soundResourceName: String? = null

    var actionList: List<NotificationAction>? = null

    var deepLink: String? = null

    /**
     * Plain instances report STANDART; style subclasses override this.
     */
    open val type: NotificationTypes
        get() = NotificationTypes.STANDART

}
