package start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer
import java.io.File

/**
 * The README's start command, not part of the test run: the stand-in server on 127.0.0.1 with its seed data,
 * then the app from the manifest's Application and launcher. `-Dstart=fresh` (default) is a fresh install;
 * `-Dstart=remember` stores the seeded user's remember-me token first. Prints each screen's texts and writes
 * its PNG to target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        StandInServer.start(port = 0).use { server ->
            System.setProperty("hotdeals.baseUrl", server.url + "/")
            println("stand-in server: ${server.url}")
            val run = AppRun(File("target/start"))
            if (System.getProperty("start") == "remember") {
                run.remember(REMEMBER_ME)
            }
            run.follow(run.launcher())
        }
    }

    companion object {
        /** The remember-me token the seed gives the user "indirimci" (stubs/server/standin-seed.json). */
        const val REMEMBER_ME = "seed-remember-indirimci"
    }
}
