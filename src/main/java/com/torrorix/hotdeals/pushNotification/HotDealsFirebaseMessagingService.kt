/*
 * Splits incoming pushes between the Netmera SDK and the app's own notification handler, and
 * forwards each new token to Netmera and to the server. Netmera messages go to the SDK and are
 * recorded as a push-receive analytics event. All other messages go to PushNotificationHandler.
 * New tokens reach the server through a one-time FcmTokenUpdateWorker job, so the network call
 * runs outside this callback and can be retried.
 */
package com.torrorix.hotdeals.pushNotification

import timber.log.Timber
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.analytics.AnalyticsHub
import app.config.DeepLinkManager
import app.push.PushNotificationHandler
import app.repository.DeviceRepository2
import com.google.firebase.messaging.RemoteMessage
import com.netmera.Netmera
import dagger.hilt.android.AndroidEntryPoint
import deeplink.DeepLinkRouter
import javax.inject.Inject

@AndroidEntryPoint
class HotDealsFirebaseMessagingService : HiltMessagingService() {

    @Inject
    lateinit var notificationUtil: PushNotificationHandler

    @Inject
    lateinit var deepLinkManager: DeepLinkManager

    @Inject
    lateinit var deepLinkRedirectUtil: DeepLinkRouter

    @Inject
    lateinit var analyticsManager: AnalyticsHub

    @Inject
    lateinit var deviceRepository: DeviceRepository2

    override fun onDeletedMessages() {
        super.onDeletedMessages()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Timber.d("onMessageReceived: ${remoteMessage.from}")
        // This check decides ownership: a message is passed either to Netmera or to the app
        // handler, never both.
        if (Netmera.isNetmeraRemoteMessage(remoteMessage)) {
            Timber.d("From: %sNetmera !!!!!!!")

            Netmera.onNetmeraPushMessageReceived(remoteMessage)
            // The analytics source is a fixed string, and from falls back to an empty string when
            // the sender is null.
            val provider = "obsalio"
            analyticsManager.trackPushReceive(
                from = remoteMessage.from ?: "",
                pushId = remoteMessage.messageId,
                source = provider,
                data = remoteMessage.data
            )
        } else {
            Timber.d("From: %s", "Not Netmera !!!!!!!")
            // Firebase push message
            notificationUtil.onMessageReceived(remoteMessage = remoteMessage, context = this)
        }
    }

    override fun onNewToken(p0: String) {
        super.onNewToken(p0)
        // Netmera is told about the token first; the server update is only queued here and is not
        // awaited.
        Netmera.onNetmeraNewToken(p0)

        Timber.d("FcmToken = $p0")
        enqueueTokenUpdate(p0)
    }

    private val GROUP_KEY_EMAILS = "group_key_emails"


    /**
     * Uses the same "token" input key that FcmTokenUpdateWorker reads.
     */
    private fun enqueueTokenUpdate(token: String) {
        val data = workDataOf("token" to token)

        val workRequest = OneTimeWorkRequestBuilder<FcmTokenUpdateWorker>()
            .setInputData(data)
            .build()

        WorkManager.getInstance(this).enqueue(workRequest)
    }
}
