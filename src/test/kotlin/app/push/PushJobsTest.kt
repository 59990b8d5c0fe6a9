package app.push

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.preferences.AppPreferences
import com.torrorix.hotdeals.R
import com.torrorix.hotdeals.pushNotification.PushNotificationButtonClickReceiver
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.torrorix.hotdeals.core.HotDealsApplication
import com.torrorix.hotdeals.core.model.model.DeviceDto
import com.torrorix.hotdeals.deeplink.UrlSchemaActivity
import com.torrorix.hotdeals.pushNotification.HotDealsFirebaseMessagingService
import com.torrorix.hotdeals.ui.GuidelineActivity
import com.torrorix.hotdeals.ui.dealDetail.DealDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import start.AppRun
import start.AppRun.Companion.until

/**
 * A push message reaches the messaging service, which posts a notification; its tap opens the link's screen. The
 * start's periodic work keeps the push token the server holds for the device current.
 */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {
    private val server = StandInServer.start(port = 0).also { System.setProperty("hotdeals.baseUrl", it.url + "/") }
    private val run = AppRun()

    @After
    fun stop() {
        WorkManagerImpl.setDelegate(null)
        server.close()
    }

    @Test
    fun aPushPostsANotificationWhoseTapOpensTheLinksScreen() {
        val service = Robolectric.buildService(HotDealsFirebaseMessagingService::class.java).create().get()
        val push = """{"title":"Yeni fırsat","message":"Kulaklık yarı fiyatına","deepLink":"hotdeals://dealDetail?id=1"}"""
        service.onMessageReceived(RemoteMessage(bundleOf("from" to "server", "google.message_id" to "m1", "TYPE" to "STANDART", "PUSH" to push)))

        val notifications = shadowOf(run.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertTrue(until { notifications.allNotifications.isNotEmpty() })
        val shown = notifications.allNotifications.single()
        assertEquals("Yeni fırsat", shadowOf(shown).contentTitle)
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(UrlSchemaActivity::class.java.name, tap.component?.className)

        Robolectric.buildActivity(GuidelineActivity::class.java).setup()
        Robolectric.buildActivity(UrlSchemaActivity::class.java, tap).setup()
        var next: Intent? = null
        assertTrue(until { shadowOf(run.app).nextStartedActivity?.also { next = it } != null })
        assertEquals(DealDetailActivity::class.java.name, next!!.component?.className)
        assertEquals("1", next!!.getStringExtra(DealDetailActivity.dealIdExtraKey))
    }

    @Test
    fun anActionTapCancelsItsNotificationAndOpensTheLink() {
        val manager = run.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(7, NotificationCompat.Builder(run.app, "c").setSmallIcon(R.drawable.notification_icon).build())
        PushNotificationButtonClickReceiver().onReceive(run.app, Intent()
            .putExtra("bundle.key.notif.id", 7).putExtra("bundle.key.deeplink", "hotdeals://dealDetail?id=1"))
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
        val open = shadowOf(run.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "hotdeals://dealDetail?id=1", open.action to open.dataString)
    }

    @Test
    fun theStartsPeriodicTriggerSendsTheCurrentPushTokenThroughTheDeviceEndpoint() {
        // The device as an earlier start registered it, before its push token changed.
        AppPreferences.setDeviceDto(DeviceDto(udId = "robolectric-device", fcmToken = "token-at-install"))
        // WorkManager runs work only in the app's main process, told by a name Robolectric's application info leaves
        // unset, and keeps one instance a JVM (an earlier test's). This test's gets the app's own configuration with
        // the process name Robolectric runs under, and the app's start schedules its periodic token update on it.
        val config = Configuration.Builder((run.app as HotDealsApplication).workManagerConfiguration)
            .setDefaultProcessName(Application.getProcessName()).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(run.app, config))
        HotDealsApplication::class.java.getDeclaredMethod("scheduleTokenUpdate").apply { isAccessible = true }.invoke(run.app)

        val token = FirebaseMessaging.getInstance().token.result
        assertTrue(until { AppPreferences.getDeviceDto()?.fcmToken == token })
    }
}
