/*
 * Changes ViewPager touch interception so it never intercepts during a fake drag, and an
 * IllegalArgumentException thrown by the superclass counts as not intercepting.
 */
package com.torrorix.hotdeals.view.story

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager Workaround for : java.lang.IllegalArgumentException
 */
class FixedViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            !isFakeDragging && super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        }
    }
}
