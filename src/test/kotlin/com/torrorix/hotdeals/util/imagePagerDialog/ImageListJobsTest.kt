/*
 * Checks the full-screen image pager. It opens with two image URLs and start index 1; the pager
 * must then hold both pages and show the second, and a click on the close view must finish the
 * activity.
 */
package com.torrorix.hotdeals.util.imagePagerDialog

import android.os.Looper
import androidx.viewpager.widget.ViewPager
import com.torrorix.hotdeals.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppRun

/** The full-screen image list a deal's picture opens. */
@RunWith(RobolectricTestRunner::class)
class ImageListJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This test makes no AppRun, so it creates the manifest's content providers itself, as a
     * process start would.
     */
    init {
        AppRun.startProviders(app)
    }

    @Test
    fun theListOpensAtTheTappedImageAndTheArrowCloses() {
        val images = listOf("https://img.hotdeals.test/a.png", "https://img.hotdeals.test/b.png")
        val activity = Robolectric.buildActivity(ImageListShowActivity::class.java, ImageListShowActivity.newIntent(app, images, 1))
            .setup().get()
        // Runs posted main-thread work, so the pager's state is settled before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val pager = activity.findViewById<ViewPager>(R.id.viewPagerImages)
        assertEquals(2, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
        activity.findViewById<android.view.View>(R.id.imageViewClose).performClick()
        assertTrue(activity.isFinishing)
    }
}
