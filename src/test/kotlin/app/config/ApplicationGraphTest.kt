package app.config

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.torrorix.hotdeals.core.HotDealsApplication
import com.torrorix.hotdeals.ui.home.HomeActivity
import com.torrorix.hotdeals.ui.home.HomeFragment
import com.torrorix.hotdeals.ui.splashsubscriptons.ZennoNixActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The graph HotDealsApplication builds hands each kind of screen its fields and view models. */
@RunWith(RobolectricTestRunner::class)
class ApplicationGraphTest {
    @Test
    fun dataBindingComposeAndFragmentScreensGetTheirFieldsFromOneGraph() {
        // Port 0 lets the system pick a free port. The base URL property is set before any
        // activity is built, so screens that create network clients see this server.
        StandInServer.start(port = 0).use { server ->
            System.setProperty("hotdeals.baseUrl", server.url + "/")
            val app = RuntimeEnvironment.getApplication() as HotDealsApplication
            assertNotNull(app.cmsManager)

            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            // Idling the main looper lets the NavHostFragment attach its start fragment before the
            // lookups below.
            shadowOf(Looper.getMainLooper()).idle()
            assertNotNull(home.deepLinkViewModel)
            // single() fails the test unless exactly one such fragment is attached.
            val host = home.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
            val fragment = host.childFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
            assertNotNull(fragment.analyticsManager)
            assertNotNull(fragment.viewModel)

            val compose = Robolectric.buildActivity(ZennoNixActivity::class.java).setup().get()
            // assertSame checks identity, so these managers must be one shared instance across the
            // application, both activities and the fragment, not a copy per screen.
            assertSame(app.analyticsManager, compose.analyticsManager)
            assertSame(home.deepLinkManager, compose.deepLinkManager)
            assertSame(home.nonLoginManager, fragment.nonLoginManager)
        }
    }
}
