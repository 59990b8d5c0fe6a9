/*
 * Request body carrying one optional Notification, which is null when omitted.
 */
package com.torrorix.hotdeals.core.model.request

import com.torrorix.hotdeals.core.model.model.notification.Notification

data class PushNotificationRequestDto(
    var notification: Notification? = null
) : BaseRequestDto()
