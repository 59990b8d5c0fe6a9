/*
 * Feeds the bridge JSON event strings and checks, through Robolectric's shadow application,
 * whether an activity was started.
 */
package com.netmera

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.app.Application

/** The web widget's JS bridge: open_url opens the link; a missing url opens nothing. */
@RunWith(RobolectricTestRunner::class)
class WebAppInterfaceTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The bridge is built on the application context itself, so any activity it starts is recorded
     * on `shadowOf(app)`.
     */
    private val bridge = WebAppInterface(app, RequestSender(), null, NetmeraLogger())

    @Test
    fun openUrlStartsViewIntent() {
        bridge.executeNativeByEvent("""{"eventType":"open_url","url":"https://example.com/a"}""")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://example.com/a", intent.dataString)
    }

    @Test
    fun missingUrlOpensNothing() {
        bridge.executeNativeByEvent("""{"eventType":"open_url"}""")
        // `nextStartedActivity` gives null when nothing has been started since it was last read.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
