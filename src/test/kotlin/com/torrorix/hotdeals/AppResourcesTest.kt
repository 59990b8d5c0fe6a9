/*
 * Checks, under Robolectric, that the manifest's launcher activity and the application theme match
 * what is expected. It also checks that a dialog type's colour attribute resolves through
 * `AppTheme` and that its raw animation opens. The last checks cover shared strings, a colour and
 * a drawable.
 */
package com.torrorix.hotdeals

import android.content.Context
import android.graphics.drawable.VectorDrawable
import android.util.TypedValue
import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.torrorix.hotdeals.core.ui.compose.components.dialog.DialogType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The manifest, the app theme and the values the screens share resolve through the one R. */
@RunWith(RobolectricTestRunner::class)
class AppResourcesTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun launcherThemeAndSharedValuesResolve() {
        // `getLaunchIntentForPackage` gives the launcher entry. The `!!` make a missing entry or
        // component fail the test.
        assertEquals("com.torrorix.hotdeals.ui.splash.SplashActivity",
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className)
        assertEquals(R.style.AppTheme, app.applicationInfo.theme)

        // a dialog type's header colour comes from the theme, its animation from raw
        val colour = TypedValue()
        // With `resolveRefs` true, references are followed, so `colour.data` holds the final
        // packed ARGB int. The call returns false when the theme lacks the attribute.
        assertTrue(ContextThemeWrapper(app, R.style.AppTheme).theme.resolveAttribute(DialogType.FAIL.bgStartColor, colour, true))
        assertEquals(0xFFE53935.toInt(), colour.data)
        // Only the first byte is read. It must be an opening brace.
        app.resources.openRawResource(DialogType.FAIL.headerImageRawRes).use { assertEquals('{'.code, it.read()) }

        // The two string resources must hold the same text.
        assertEquals(app.getString(R.string.channelId), app.getString(R.string.notificationChannelId))
        assertEquals(0xFFFF5722.toInt(), app.getColor(R.color.brandColor))
        assertTrue(app.getDrawable(R.drawable.userPlaceholder) is VectorDrawable)
    }
}
