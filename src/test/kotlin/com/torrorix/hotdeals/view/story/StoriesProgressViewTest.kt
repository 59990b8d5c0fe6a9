package com.torrorix.hotdeals.view.story

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The story page's progress bar: each story moves on when its time is up and the last one completes the group. */
@RunWith(RobolectricTestRunner::class)
class StoriesProgressViewTest {
    @Test
    fun storiesMoveOnInTimeAndTheLastCompletesTheGroup() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val events = mutableListOf<String>()
        val view = StoriesProgressView(activity).apply {
            setStoryProgress(2, 0)
            setAllStoryDuration(5000)
            setStoriesListener(object : StoriesProgressView.StoriesListener {
                override fun onNext() { events += "next" }
                override fun onPrev() { events += "prev" }
                override fun onComplete() { events += "complete" }
            })
        }
        activity.setContentView(view, ViewGroup.LayoutParams(300, 10))
        view.startFirstSegment()
        // Two stories of five seconds: the bar moves to the second, then the group completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(11000))
        assertEquals(listOf("next", "complete"), events)
        // Once the group is complete a tap changes nothing.
        view.skip()
        assertEquals(listOf("next", "complete"), events)
    }
}
