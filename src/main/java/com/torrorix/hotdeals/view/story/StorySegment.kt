/*
 * Draws one story progress segment from an inflated layout: progressView carries the running
 * animation, and backgroundView is an overlay painted filled or empty while the segment is not
 * animating. startAnimation builds a fresh animation with the current duration and reports start
 * and end through SegmentCallback. show and hide cancel the running animation and report onEnd at
 * once, whereas fillSegment, resetSegment and cancelAnimation stop it silently. Every cancel
 * detaches the listener first, so only one onEnd reaches the parent.
 */
package com.torrorix.hotdeals.view.story

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import anim.PausableScaleAnimation
import res.ColorIds
import res.LayoutIds
import res.ViewIds

/**
 * StoriesProgressView의 세그먼트 정의입니다.
 */
class StorySegment(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    
    companion object
    
    private var progressView: View? = null
    private var backgroundView: View? = null
    private var callback: SegmentCallback? = null
    /**
     * Default length in milliseconds; startAnimation falls back to it when a zero or negative
     * duration has been set.
     */
    private var duration: Long = 4000L // ms
    private var animation: PausableScaleAnimation? = null
    /**
     * Limits onStart to a single report per run until onAnimationEnd clears it.
     */
    private var isStarted: Boolean = false
    
    interface SegmentCallback {
        fun onStart()
        fun onEnd()
    }
    
    init {
        LayoutInflater.from(context).inflate(LayoutIds.story_progress_segment, this)
        progressView = findViewById(ViewIds.progress_view)
        backgroundView = findViewById(ViewIds.background_view)
    }
    
    private fun setActive(active: Boolean) {
        if (active) backgroundView!!.setBackgroundResource(ColorIds.progress_filled)
        backgroundView!!.visibility = if (active) View.VISIBLE else View.GONE
        animation?.run {
            setAnimationListener(null)
            cancel()
            // Runs although the listener was removed, so the parent hears the end synchronously;
            // if no animation was ever started, nothing is reported.
            callback?.onEnd()
        }
    }
    
    fun cancelAnimation() {
        if (animation != null) {
            animation!!.setAnimationListener(null)
            animation!!.cancel()
            animation = null
        }
    }
    
    fun pauseAnimation() {
        animation?.pause()
    }
    
    fun resumeAnimation() {
        animation?.resume()
    }
    
    fun show() {
        setActive(true)
    }
    
    fun fillSegment() {
        backgroundView!!.setBackgroundResource(ColorIds.progress_filled)
        backgroundView!!.visibility = View.VISIBLE
        if (animation != null) {
            animation!!.setAnimationListener(null)
            animation!!.cancel()
        }
    }
    
    fun hide() {
        setActive(false)
    }
    
    fun resetSegment() {
        backgroundView!!.setBackgroundResource(ColorIds.progress_empty)
        backgroundView!!.visibility = View.VISIBLE
        if (animation != null) {
            animation!!.setAnimationListener(null)
            animation!!.cancel()
        }
    }
    
    fun startAnimation() {
        backgroundView!!.visibility = View.GONE
        if (duration <= 0L) duration = 4000L
        animation = PausableScaleAnimation(
            0.0f,
            1.0f,
            1.0f,
            1.0f,
            Animation.ABSOLUTE,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f
        ).apply {
            // The qualified reference reads the segment's field, not a same-named property of the
            // animation being configured.
            setDuration(this@StorySegment.duration)
            setInterpolator(LinearInterpolator())
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    isStarted = false
                    callback?.onEnd()
                }
                
                override fun onAnimationRepeat(animation: Animation) = Unit
                
                override fun onAnimationStart(animation: Animation) {
                    if (isStarted) return
                    isStarted = true
                    progressView!!.visibility = View.VISIBLE
                    callback?.onStart()
                }
            })
            // Keeps the end state applied after the animation finishes.
            setFillAfter(true)
            progressView!!.startAnimation(this)
        }
    }
    
    fun setCallback(callback: SegmentCallback) {
        this.callback = callback
    }
    
    fun setDuration(duration: Long) {
        this.duration = duration
        // When a run already exists, it is discarded and restarted from the beginning with the new
        // duration.
        animation?.run {
            animation = null
            startAnimation()
        }
    }
}
