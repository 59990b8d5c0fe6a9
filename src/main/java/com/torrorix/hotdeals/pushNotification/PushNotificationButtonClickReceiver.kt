/*
 * A broadcast receiver for notification action buttons that dismisses the originating notification
 * and opens the app at a deep link. The notification id and the deep link come from intent extras.
 * Without a deep link, it falls back to the scheme URL built by DeepLinkRouter.
 */
package com.torrorix.hotdeals.pushNotification

import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import androidx.core.net.toUri
import app.push.BaseClickReceiver
import dagger.hilt.android.AndroidEntryPoint
import deeplink.DeepLinkRouter
import javax.inject.Inject

@AndroidEntryPoint
class PushNotificationButtonClickReceiver : BaseClickReceiver() {

    @Inject
    lateinit var deepLinkRedirectUtil: DeepLinkRouter


    override fun onReceive(context: Context?, intent: Intent?) {
        // do super first
        super.onReceive(context, intent)
        // A null context, intent or extras ends the handling silently, after the base receiver has
        // already run.
        context ?: return
        intent ?: return


        val bundle = intent.extras ?: return

        // The key is checked with containsKey because getInt returns 0 for a missing key, which
        // would cancel notification 0.
        if (bundle.containsKey("bundle.key.notif.id")) {
            // Get the notification ID from extras
            val notificationId = bundle.getInt("bundle.key.notif.id")
            // Get a reference to the NotificationManager
            val notificationManager = NotificationManagerCompat.from(context)
            // Cancel the notification using its ID
            notificationManager.cancel(notificationId)
        }

        // Build the view intent for the deep link
        val goToApp = Intent(Intent.ACTION_VIEW)
            .apply {
                val deeplink = intent.getStringExtra("bundle.key.deeplink")
                val uri = if (deeplink == null) {
                    deepLinkRedirectUtil.buildSchemeUrl().toUri()
                } else {
                    deeplink.toUri()
                }

                data = uri
                // NEW_TASK is needed because a broadcast receiver's context is not an activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        context.startActivity(goToApp)

    }


    companion object {

    }
}
