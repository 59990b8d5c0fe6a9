/*
 * Shows one StorySegment per story in a row with fixed spacers and plays the segments in order.
 * setStoryProgress rebuilds the row, setAllStoryDuration then attaches each segment's duration and
 * callback, and startFirstSegment, resumeCurrent or seekTo starts playback. The segment callbacks
 * drive the rest: onStart records currentIndex, and onEnd advances, steps back or finishes while
 * notifying StoriesListener. skip and reverse force an early end and set isSkipping or
 * isReversing, so onEnd picks the direction and overlapping requests are dropped.
 */
package com.torrorix.hotdeals.view.story

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import res.ProgressStyleable

class StoriesProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {
    
    companion object {
        /**
         * Zero width with weight 1 splits the row evenly among segments; every segment is given
         * this same LayoutParams instance.
         */
        private val SEGMENT_LAYOUT_PARAMS: LayoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        private val SPACER_LAYOUT_PARAMS: LayoutParams = LayoutParams(5, LayoutParams.WRAP_CONTENT)
    }
    
    private val segments: MutableList<StorySegment> = mutableListOf()
    private var storiesListener: StoriesListener? = null
    private var storyCount: Int = -1
    /**
     * Stays -1 until a segment reports onStart, which needs the callback from setAllStoryDuration;
     * while it is -1, skip, reverse and pauseCurrent do nothing.
     */
    private var currentIndex: Int = -1
    private var position: Int = -1
    private var isReversing: Boolean = false
    private var isSkipping: Boolean = false
    private var isFinished: Boolean = false
    
    interface StoriesListener {
        fun onNext()
        fun onPrev()
        fun onComplete()
    }
    
    init {
        orientation = HORIZONTAL
        val styledAttributes = context.obtainStyledAttributes(attrs, ProgressStyleable.StoriesProgressView)
        storyCount = styledAttributes.getInt(ProgressStyleable.StoriesProgressView_storyCount, 0)
        styledAttributes.recycle()
        buildSegments()
    }
    
    private fun buildSegments() {
        segments.clear()
        removeAllViews()
        // With storyCount 3 this adds segment, spacer, segment, spacer, segment, so there is
        // always one spacer fewer than segments.
        for (i in 0 until storyCount) {
            val segment = createSegment()
            // p: position, c: segment 순서
            segment.tag = "p($position) c($i)"
            segments.add(segment)
            addView(segment)
            if (i + 1 < storyCount) {
                addView(createSpacer())
            }
        }
    }
    
    private fun createSegment(): StorySegment {
        val segment = StorySegment(context)
        segment.layoutParams = SEGMENT_LAYOUT_PARAMS
        return segment
    }
    
    private fun createSpacer(): View {
        val spacer = View(context)
        spacer.layoutParams = SPACER_LAYOUT_PARAMS
        return spacer
    }
    
    private fun createSegmentCallback(index: Int): StorySegment.SegmentCallback {
        return object : StorySegment.SegmentCallback {
            override fun onStart() {
                this@StoriesProgressView.currentIndex = index
            }
            
            override fun onEnd() {
                // hide() calls onEnd synchronously while isReversing is set, so this branch steps
                // back. It resets the previous segment and replays it, or replays segment 0 when
                // already at the first.
                if (isReversing) {
                    storiesListener?.onPrev()
                    // The segment being left was already stopped by hide(); currentIndex is moved
                    // before startAnimation so segments[currentIndex] names the segment being
                    // replayed.
                    if (currentIndex - 1 >= 0) {
                        segments[currentIndex - 1].resetSegment()
                        this@StoriesProgressView.currentIndex = currentIndex - 1
                        segments[currentIndex].startAnimation()
                    } else {
                        segments[currentIndex].startAnimation()
                    }
                    isReversing = false
                } else {
                    val newIndex = currentIndex + 1
                    // Example with 3 segments: ending index 1 gives newIndex 2, which starts
                    // segment 2; ending index 2 gives newIndex 3, past the last, so the view
                    // finishes.
                    if (newIndex <= segments.size - 1) {
                        storiesListener?.onNext()
                        segments[newIndex].startAnimation()
                        this@StoriesProgressView.currentIndex = currentIndex + 1
                    } else {
                        isFinished = true
                        storiesListener?.onComplete()
                    }
                    // skip() sets isSkipping before show(). The forced onEnd lands here and
                    // clears it.
                    isSkipping = false
                }
            }
        }
    }
    
    fun setStoriesListener(storiesListener: StoriesListener?) {
        this.storiesListener = storiesListener
    }
    
    fun reverse() {
        // Drops a step back while a skip or reverse is still pending, after completion, or before
        // any segment has started.
        if (isSkipping || isReversing || isFinished || currentIndex < 0) return
        
        val curSegment = segments[currentIndex]
        isReversing = true
        curSegment.hide()
    }
    
    fun setStoryProgress(storiesCount: Int, position: Int) {
        storyCount = storiesCount
        this.position = position
        buildSegments()
    }
    
    fun pauseCurrent() {
        if (currentIndex < 0) {
            return
        } else {
            val curSegment = segments[currentIndex]
            curSegment.pauseAnimation()
        }
    }
    
    fun resumeCurrent() {
        // If no segment has reported a start yet, resuming begins playback at segment 0 instead.
        if (currentIndex < 0 && segments.size > 0) {
            segments[0].startAnimation()
        } else if (currentIndex >= 0) {
            val curSegment = segments[currentIndex]
            curSegment.resumeAnimation()
        }
    }
    
    fun completeCurrent() {
        if (segments.size > currentIndex && currentIndex >= 0) {
            val curSegment = segments[currentIndex]
            curSegment.resetSegment()
        }
    }
    
    fun skip() {
        if (isSkipping || isReversing || isFinished || currentIndex < 0) return
        
        val curSegment = segments[currentIndex]
        isSkipping = true
        // show() marks the segment filled and, through setActive, reports onEnd synchronously,
        // which advances just as a natural end would.
        curSegment.show()
    }
    
    fun startFirstSegment() {
        if (segments.size > 0) segments[0].startAnimation()
    }
    
    /**
     * Must follow setStoryProgress, because rebuilding creates new segments that have no duration
     * or callback.
     */
    fun setAllStoryDuration(duration: Long) {
        val length = segments.size
        for (index in 0 until length) {
            segments[index].setDuration(duration)
            segments[index].setCallback(createSegmentCallback(index))
        }
    }
    
    /**
     * Example with 4 segments and from 2: every animation stops, segments 0 and 1 are drawn full,
     * segment 2 animates, and segment 3 keeps its old background. If from is past the end, nothing
     * restarts.
     */
    fun seekTo(from: Int) {
        val length = segments.size
        for (index in 0 until length) {
            segments[index].cancelAnimation()
        }
        for (index in 0 until from) {
            if (segments.size > index) {
                segments[index].fillSegment()
            }
        }
        if (segments.size > from) {
            segments[from].startAnimation()
        }
    }
}
