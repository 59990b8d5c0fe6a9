package start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URI

/**
 * The start: the manifest's Application and launcher against the stand-in server. One application through all
 * three starts, as a device would see them (the SDKs keep process-wide singletons that a second application in
 * the same test JVM would inherit).
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun splashGoesToTheWalkThroughThenHomeWithItsDealsWhenRememberedAndShowsRetryWhenTheServerIsDown() {
        val server = StandInServer.start(port = 0)
        System.setProperty("hotdeals.baseUrl", server.url + "/")
        val run = AppRun()
        fun start() = AppRun().also { it.follow(it.launcher(), max = 2) }.screens
        fun names(screens: List<Pair<android.app.Activity, List<String>>>) = screens.map { it.first.javaClass.simpleName }

        assertEquals(listOf("SplashActivity", "WalkThroughComposeActivity"), names(start()))

        run.remember(StartApp.REMEMBER_ME)
        val remembered = start()
        assertEquals(listOf("SplashActivity", "HomeActivity"), names(remembered))
        // Home's pager shows the selected category's deals.
        val home = remembered.last().first.window.decorView
        assertTrue(AppRun.until { "Kablosuz kulaklık yarı fiyatına" in run.texts(listOf(home)) })

        server.close()
        // The server is down: its port still takes connections, but nothing answers them (a refused connection
        // fails within the call, before it suspends, which Retrofit's Result return cannot take).
        ServerSocket(URI(server.url).port, 50, InetAddress.getLoopbackAddress()).use {
            val down = AppRun().also { it.follow(it.launcher(), max = 1, settleMs = 25_000) }.screens.single()
            assertTrue(down.second.toString(), "Retry" in down.second)
        }
    }
}
