/*
 * Turns Firebase Cloud Messaging messages into Android system notifications. onMessageReceived
 * builds a Notification model, either from the message's notification payload as a big-picture
 * notification or from the data payload parsed by Gson into the subclass named by the TYPE key. It
 * then launches a coroutine that runs showNotification and records a receive event straight away.
 * showNotification builds the tap intent, colour, large icon, style (through buildStyle and
 * downloadBitmap) and action buttons, and posts the notification only when notifications are
 * enabled. deepLinkRedirectUtil and analyticsManager are lateinit and must be assigned before the
 * first message arrives.
 */
package app.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsHub
import com.torrorix.hotdeals.core.model.model.notification.BigPictureStyleNotification
import com.torrorix.hotdeals.core.model.model.notification.BigTextStyleNotification
import com.torrorix.hotdeals.core.model.model.notification.InboxStyleNotification
import com.torrorix.hotdeals.core.model.model.notification.Notification
import com.torrorix.hotdeals.core.model.model.notification.NotificationKeyEnum
import com.torrorix.hotdeals.core.model.model.notification.NotificationTypes
import com.torrorix.hotdeals.core.model.model.notification.NotificationVisibility
import com.torrorix.hotdeals.R.color as ColorIds
import com.torrorix.hotdeals.R.drawable as DrawableIds
import com.torrorix.hotdeals.R.string as ResourceStrings
import deeplink.DeepLinkRouter
import com.torrorix.hotdeals.deeplink.UrlSchemaActivity
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.gson.Gson
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

public class PushNotificationHandler {

    /**
     * Supplies the fallback scheme URL for the tap intent and for each action that has no deep
     * link of its own.
     */
    public lateinit var deepLinkRedirectUtil: DeepLinkRouter

    public lateinit var analyticsManager: AnalyticsHub

    /**
     * Passed as the analytics source for both receive and notify events, and as the pushSource
     * argument that ends up in the tap intent's extras.
     */
    val source = "sicakfirsatlarapp"

    /**
     * Fetches and decodes an image on the IO dispatcher. It returns null when decodeStream cannot
     * decode the bytes, or when any IOException occurs, including a MalformedURLException from a
     * bad URL string.
     */
    private suspend fun downloadBitmap(url: String): Bitmap? {
        return withContext(Dispatchers.IO) {
            try {
                val connection: HttpURLConnection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
                try {
                    connection.setDoInput(true)
                    connection.connect()
                    val input = connection.getInputStream()
                    // use closes the stream before the finally block disconnects.
                    return@withContext input.use { BitmapFactory.decodeStream(it) }
                } finally {
                    connection.disconnect()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                return@withContext null
            }
        }
    }

    /**
     * Letterboxes the source into an exact width by height canvas without distortion. For example,
     * an 800x800 source fitted into 1440x720 gives scaleX 1.8 and scaleY 0.9, so the scale is 0.9
     * and the image is drawn at 720x720 with x 360 and y 0. The bars on either side stay
     * transparent.
     */
    public fun fitBitmap(originalBitmap: Bitmap, width: Int, height: Int): Bitmap {
        val bitmap: Bitmap
        val scaleX = width.toFloat() / originalBitmap.width
        val scaleY = height.toFloat() / originalBitmap.height
        // Taking the smaller factor keeps the whole image inside the target box. The larger factor
        // would crop it.
        val scale = if (scaleX < scaleY) scaleX else scaleY

        val newWidth = (originalBitmap.width * scale).toInt()
        val newHeight = (originalBitmap.height * scale).toInt()

        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)

        // Integer halving centres the image. An odd remainder leaves the extra pixel on the right
        // or bottom.
        val x = (width - newWidth) / 2
        val y = (height - newHeight) / 2
        val sourceRect = Rect(0, 0, originalBitmap.width, originalBitmap.height)
        val destinationRect = RectF(x.toFloat(), y.toFloat(), (x + newWidth).toFloat(), (y + newHeight).toFloat())
        canvas.drawBitmap(originalBitmap, sourceRect, destinationRect, null)

        return bitmap
    }

    /**
     * Picks the expanded layout from notification.type. The cast in each branch assumes the object
     * is the matching subclass, which onMessageReceived ensures by choosing the Gson target class
     * from the same type. A null result means the notification is shown with no style.
     */
    private suspend fun buildStyle(notification: Notification, builder: NotificationCompat.Builder): NotificationCompat.Style? {
        when (notification.type) {
            NotificationTypes.BIGTEXTSTYLE -> {
                val mNotification = notification as BigTextStyleNotification
                val style = NotificationCompat.BigTextStyle()
                style.bigText(mNotification.bigText)
                        .setBigContentTitle(mNotification.bigContentTitle)
                // Empty or missing summary text falls back to the collapsed message, so the
                // expanded view still shows a summary line.
                if (!mNotification.summaryText.isNullOrEmpty()) {
                    style.setSummaryText((mNotification.summaryText))
                } else {
                    style.setSummaryText(mNotification.message)
                }
                return style
            }

            NotificationTypes.INBOXSTYLE -> {
                val mNotification = notification as InboxStyleNotification
                val style = NotificationCompat.InboxStyle()
                style.setBigContentTitle(mNotification.bigContentTitle)
                // A null line list gives an inbox with a title and no lines.
                mNotification.lineTextList?.let {
                    for (line in it) {
                        style.addLine(line)
                    }
                }
                // Unlike the other styles, the inbox style passes the summary through as-is, with
                // no fallback to the message.
                style.setSummaryText(mNotification.summaryText)
                return style
            }

            NotificationTypes.BIGPICTURESTYLE -> {
                val mNotification = notification as BigPictureStyleNotification
                // Any exception while building the picture style, including a failed decode, drops
                // the style, and the notification still posts in plain form.
                try {
                    val style = NotificationCompat.BigPictureStyle()
                    style.setBigContentTitle(mNotification.bigContentTitle)
                    if (!mNotification.summaryText.isNullOrEmpty()) {
                        style.setSummaryText((mNotification.summaryText))
                    } else {
                        style.setSummaryText(mNotification.message)
                    }

                    val bitmap = mNotification.bigPictureUrl?.let { downloadBitmap(it) }
                    bitmap?.let {
                        // The expanded picture is letterboxed to 1440x720, a 2:1 frame. The large
                        // icon gets the unscaled download.
                        val img = fitBitmap(it, 1440, 720)
                        style.bigPicture(img)
                        builder.setLargeIcon(bitmap)
                    }
                    // Clearing the large icon for the expanded state stops the icon from repeating
                    // beside the big picture when the notification is opened.
                    style.bigLargeIcon(null as Bitmap?)
                    return style
                } catch (e: Exception) {
                    e.printStackTrace()
                    return null
                }
            }

            else -> {
                return null
            }
        }
    }

    /**
     * Must run in a coroutine because it may download up to two images before posting. Every step
     * ends in the same builder, which is built once at the end.
     */
    private suspend fun showNotification(notification: Notification, context: Context, messageId: String?, from: String, pushSource: String) {
        val intent = Intent(UrlSchemaActivity.newIntent(context))

        // A missing deep link falls back to the default scheme URL, so a tap always opens
        // UrlSchemaActivity with some URI.
        intent.data = Uri.parse(notification.deepLink ?: deepLinkRedirectUtil.buildSchemeUrl())
        intent.putExtra("bundle.from.push", true)
        intent.putExtra("bundle.push.message.id", messageId)
        intent.putExtra("bundle.push.from", from)
        intent.putExtra("bundle.push.source", pushSource)
        intent.putExtra("bundle.push.message", notification.message)
        intent.putExtra("bundle.push.title", notification.title)

        // A random request code keeps each notification's PendingIntent distinct. Intents that
        // differ only in extras would otherwise be treated as the same PendingIntent.
        // FLAG_IMMUTABLE is required for apps targeting Android 12 and above.
        val pendingIntent = PendingIntent.getActivity(context, Random().nextInt(), intent, PendingIntent.FLAG_IMMUTABLE)
        // On Android 8 and above, the channel's settings override the priority and defaults set
        // below.
        val builder = NotificationCompat.Builder(context, context.getString(ResourceStrings.notificationChannelId))
        builder
                .setContentTitle(notification.title)
                .setContentText(notification.message)
                .setSmallIcon(DrawableIds.notificationIcon)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(false)
                .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS)
        // A null or unlisted visibility leaves the builder's default visibility.
        when (notification.visibility) {
            NotificationVisibility.PUBLIC ->
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

            NotificationVisibility.PRIVATE ->
                builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE)

            NotificationVisibility.SECRET ->
                builder.setVisibility(NotificationCompat.VISIBILITY_SECRET)

            else -> {}
        }
        val color = notification.accentColor
        // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB. Without a value, the app's
        // default accent colour is used.
        if (!color.isNullOrEmpty()) {
            builder.setColor(Color.parseColor(color))
        } else {
            builder.setColor(ContextCompat.getColor(context, ColorIds.accentDefault))
        }


        val largeIconUrl = notification.largeIconUrl
        // This runs before buildStyle so that, for big-picture messages, the picture set by
        // buildStyle replaces this icon.
        if (!largeIconUrl.isNullOrEmpty()) {
            try {
                val bitmap = downloadBitmap(largeIconUrl)
                bitmap?.let { builder.setLargeIcon(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val style = buildStyle(notification, builder)
        style?.let { builder.setStyle(it) }

        // A random id makes each message post as a new notification instead of replacing an
        // earlier one.
        val id = Random().nextInt()

        notification.actionList?.let {
            for (action in it) {
                val resultIntent = Intent(Intent.ACTION_VIEW)
                // Each action opens its own deep link with a generic VIEW intent, falling back to
                // the default scheme URL. The actions carry no icon (resource 0).
                val deepLink = action.deepLink ?: deepLinkRedirectUtil.buildSchemeUrl()
                resultIntent.data = Uri.parse(deepLink)
                val resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE)
                val actionBuilder: NotificationCompat.Action.Builder =
                        NotificationCompat.Action.Builder(
                                0,
                                action.title,
                                resultPendingIntent
                        )
                builder.addAction(actionBuilder.build())
            }
        }

        val notificationManager = NotificationManagerCompat.from(context)
        // When the user has disabled notifications, nothing is posted and no notify event is
        // recorded. The receive event has already been tracked by then.
        if (notificationManager.areNotificationsEnabled()) {
            notificationManager.notify(id, builder.build())
            analyticsManager.trackPushNotify(
                    from = from,
                    pushId = messageId,
                    source = source,
                    mapOf(
                            "title" to (notification.title ?: ""),
                            "message" to (notification.message ?: "")
                    )
            )
        }
    }

    /**
     * Entry point for one incoming message. If neither a notification payload nor a TYPE key is
     * present, notification stays null and the method does nothing.
     */
    fun onMessageReceived(remoteMessage: RemoteMessage, context: Context) {
        var notification: Notification? = null
        if (remoteMessage.notification != null) {
            val pn = remoteMessage.notification
            // A console-style message is always shown as a big-picture notification, and its image
            // URL serves as both the expanded picture and the large icon.
            notification = BigPictureStyleNotification()
            notification.title = pn?.title
            notification.message = pn?.body
            notification.bigPictureUrl = pn?.imageUrl.toString()
            notification.largeIconUrl = pn?.imageUrl.toString()
            notification.accentColor = pn?.color

            // In this branch the PUSH entry is read only as a JSON object, to extract its deepLink
            // field.
            if (remoteMessage.data.containsKey(NotificationKeyEnum.PUSH.name)) {
                val customData = Gson().fromJson(remoteMessage.data[NotificationKeyEnum.PUSH.name], Map::class.java)!!
                notification.deepLink = customData[getDeepLinkKey()] as String?
            }
        } else {
            val type = remoteMessage.data[NotificationKeyEnum.TYPE.name]
            if (type != null) {
                // The type string picks the Gson target class, which must match the cast used
                // later in buildStyle.
                notification = when (NotificationTypes.getEnum(type)) {
                    NotificationTypes.STANDART -> {
                        Gson().fromJson(remoteMessage.data[NotificationKeyEnum.PUSH.name], Notification::class.java)
                    }

                    NotificationTypes.BIGTEXTSTYLE -> {
                        Gson().fromJson(remoteMessage.data[NotificationKeyEnum.PUSH.name], BigTextStyleNotification::class.java)
                    }

                    NotificationTypes.INBOXSTYLE -> {
                        Gson().fromJson(remoteMessage.data[NotificationKeyEnum.PUSH.name], InboxStyleNotification::class.java)
                    }

                    NotificationTypes.BIGPICTURESTYLE -> {
                        Gson().fromJson(remoteMessage.data[NotificationKeyEnum.PUSH.name], BigPictureStyleNotification::class.java)
                    }
                }
            }
        }
        // A top-level deepLink data entry takes precedence over any deep link set from the PUSH
        // payload in either branch.
        if (remoteMessage.data.containsKey(getDeepLinkKey()) && notification != null) {
            notification.deepLink = remoteMessage.data[getDeepLinkKey()]
        }

        notification?.let {
            // Fire-and-forget: the coroutine is not tied to any lifecycle, and the receive event
            // below is recorded before the notification is posted, or even if it never is.
            GlobalScope.launch {
                showNotification(it, context, remoteMessage.messageId, remoteMessage.from
                        ?: "", source)
            }

            analyticsManager.trackPushReceive(
                    from = remoteMessage.from ?: "",
                    pushId = remoteMessage.messageId,
                    source = source,
                    mapOf(
                            "title" to (it.title ?: ""),
                            "message" to (it.message ?: "")
                    )
            )
        }

    }

    companion object {
        /**
         * Used both as the field name inside the PUSH JSON and as a top-level data key.
         */
        fun getDeepLinkKey(): String = "deepLink"
    }
}
