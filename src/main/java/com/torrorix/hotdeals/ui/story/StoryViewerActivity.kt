/*
 * Full-screen activity that shows story groups passed in the launch intent, one pager page per
 * group, starting at the requested position. Whenever a group becomes current, its id is recorded
 * in preferences. Fragments call the navigation callbacks, and the activity turns them into
 * animated page changes by fake-dragging the ViewPager with a ValueAnimator. `lastDragOffset` is
 * shared between the animator's update steps and its end listener, and it also acts as a busy
 * flag. Asking for the next story on the last page closes the activity.
 */
package com.torrorix.hotdeals.ui.story

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.viewpager.widget.ViewPager
import com.torrorix.hotdeals.core.model.model.story.StoryGroupDto
import javax.inject.Inject
import app.preferences.AppPreferences
import com.torrorix.hotdeals.R
import evvotix.EvvoTixFragment
import navigation.StoryNavigationListener
import com.torrorix.hotdeals.ui.BaseActivity
import storypager.StoryPageChangeListener
import storypager.StoryPageTransformer
import storypager.StoryPagerAdapter

/**
 * Full-screen story viewer.
 * Hosts a ViewPager displaying [EvvoTixFragment] per [StoryGroupDto] in story group list.
 * Uses custom animation when transitioning between stories.
 */

class StoryViewerActivity: BaseActivity(), StoryNavigationListener {
    private lateinit var pagerAdapter: StoryPagerAdapter
    private lateinit var viewPager: ViewPager
    @Inject
    lateinit var prefs: AppPreferences
    /**
     * Read once, on first access. The key must match the one written by `createIntent`.
     */
    private val storyGroups by lazy {
        intent.getSerializableExtra("extra_story_group_list") as List<StoryGroupDto>
    }
    /**
     * Kept in step with the pager by `onPageSelected`, and used to find the visible fragment and
     * to mark groups seen.
     */
    private var currentPosition: Int = 0
    /**
     * Holds the last animated pixel value already applied. A non-zero value means a page animation
     * is running.
     */
    private var lastDragOffset = 0

    override fun getContentViewLayoutResId() = R.layout.layout_evvotix

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // use full screen get edge to edge behaviour.
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    override fun populateUI(savedInstanceState: Bundle?) {
        viewPager = findViewById(R.id.evvoTixVerticalViewPager)
        // Falls back to the first group when the extra is absent.
        currentPosition = intent.getIntExtra("extra_story_def_start_pos", 0)
        setupViewPager()
    }

    private fun setupViewPager() {
        val storyGroups = storyGroups
        collectImageUrls(storyGroups)
        pagerAdapter = StoryPagerAdapter(supportFragmentManager, storyGroups)
        viewPager.run {
            adapter = pagerAdapter
            currentItem = currentPosition
            // Replace default paging animation with custom transformer
            setPageTransformer(true, StoryPageTransformer())
            // The listener is added after `currentItem` is set, so it will not report the starting
            // page. The first group has to be marked seen here.
            markGroupSeen(storyGroups[currentPosition])
            addOnPageChangeListener(object : StoryPageChangeListener() {
                override fun onPageIdle() {
                    // Once paging settles, the fragment now on screen resumes its story progress.
                    findCurrentFragment()?.resumeProgress()
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    currentPosition = position
                    markGroupSeen(storyGroups[currentPosition])
                }
            })
        }
    }

    private fun findCurrentFragment(): EvvoTixFragment? {
        return pagerAdapter.getFragmentAt(viewPager, currentPosition) as EvvoTixFragment
    }

    override fun onPreviousStory() {
        if (viewPager.currentItem > 0 ) {
            try {
                animatePage(false)
            } catch (ignored: Exception) { }
        }
    }

    override fun onNextStory() {
        // For example, with 5 groups and the current item at 4, the check 5 < 5 fails and the
        // activity finishes instead of paging.
        if  (viewPager.currentItem + 1 < (viewPager.adapter?.count?:0)) {
            try {
                animatePage(true)
            } catch (ignored: Exception) { }
        } else {
            finish()
        }
    }

    /**
     * Custom animation for page transition
     */
    private fun animatePage(forward: Boolean) {
        // Taps that arrive while an animation is still running are ignored, so two fake drags
        // never overlap.
        if (lastDragOffset != 0)
            return

        // `beginFakeDrag` returns false while the user is already dragging the pager, and in that
        // case no animation starts.
        if (!viewPager.beginFakeDrag())
            return

        // Animates from 0 to one full page width over 400 ms. Because the deltas sum to the width,
        // exactly one page is crossed.
        ValueAnimator.ofInt(0, viewPager.width).apply {
            duration = 400
            interpolator = FastOutSlowInInterpolator()
            addListener(FakeDragAnimatorListener(this, this@StoryViewerActivity))
            addUpdateListener { applyDragStep(forward, it) }

        }.start()
    }

    private fun applyDragStep(forward: Boolean, animation: ValueAnimator) {
        // Steps that arrive after the drag has ended are skipped.
        if (!viewPager.isFakeDragging)
            return
        val value = animation.animatedValue as Int
        // Only the difference from the previous frame is dragged. With a width of 1080 and frames
        // at 0, 300 and 700, the drags are 300 and then 400, and they are negated when going
        // forward so the content moves left toward the next page.
        val dragOffset = value - lastDragOffset
        val dragAmount = dragOffset * if (forward) -1 else 1
        lastDragOffset = value
        viewPager.fakeDragBy(dragAmount.toFloat())
    }

    private fun preloadImages(imageList: List<String>) {
        imageList.forEach { url ->
        }
    }

    private fun collectImageUrls(storyGroupList: List<StoryGroupDto>) {
        val imageList = mutableListOf<String>()
        storyGroupList.forEach { group ->
            group.storyList.forEach { story ->
                if (story.imageUrl != null) imageList.add(story.imageUrl!!)
            }
        }
        preloadImages(imageList)
    }

    private fun markGroupSeen(dto: StoryGroupDto) {
        prefs.addViewedStoryId(dto.id)
    }

    /**
     * Runs the same cleanup on end and on cancel. It stops further update steps, finishes the fake
     * drag so the pager settles on a page, and zeroes the offset so `animatePage` accepts the next
     * request.
     */
    private class FakeDragAnimatorListener(
        private val animator: ValueAnimator,
        private val activity: StoryViewerActivity
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) = end()
        override fun onAnimationCancel(animation: Animator) = end()
        override fun onAnimationRepeat(animation: Animator) {}
        private fun end() {
            animator.apply { removeAllUpdateListeners() }
            if (activity.viewPager.isFakeDragging)
                activity.viewPager.endFakeDrag()
            activity.lastDragOffset = 0
        }
    }


    companion object StoryIntentFactory {
        /**
         * Builds the launch intent. The list is copied into an `ArrayList` because `putExtra`
         * needs a Serializable value, and the extra keys must match those read in `storyGroups`
         * and `populateUI`.
         */
        fun createIntent(
            context: Context,
            storyGroupList: List<StoryGroupDto>,
            startPosition: Int
        ): Intent {
            val intent = Intent(context, StoryViewerActivity::class.java)
            intent.putExtra("extra_story_group_list", ArrayList<StoryGroupDto>().apply { addAll(storyGroupList) })
            intent.putExtra("extra_story_def_start_pos", startPosition)
            return intent
        }
    }


}
