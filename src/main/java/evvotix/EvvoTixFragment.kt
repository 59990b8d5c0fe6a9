/*
 * Shows one group of stories as a full-screen page. The group and its position come in through the
 * fragment's arguments. The fragment draws the current story's image and text and drives a
 * segmented progress bar; that bar's callbacks move the story index forward and back. Binding a
 * story sends an analytics event, and each resume sends a screen-view event, with all names read
 * from configuration. Taps on the side touch areas step within the group, or at either end hand
 * off to the host activity's StoryNavigationListener, while holding a touch area pauses progress
 * until release.
 */
package evvotix

import app.analytics.AnalyticsHub
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import app.bindingutils.AdViewHelper
import app.bindingutils.getConfigString
import app.bindingutils.hasCmsFlag
import app.bindingutils.loadImage
import app.bindingutils.loadImageWithDominantColor
import app.bindingutils.shareText
import app.bindingutils.toAbsoluteImageUrl
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.story.StoryGroupDto
import com.torrorix.hotdeals.ui.BaseActivity
import com.torrorix.hotdeals.ui.story.BaseStoryFragment
import com.torrorix.hotdeals.view.story.StoriesProgressView
import com.google.android.gms.ads.AdRequest
import app.databinding.StoryItemBaseBinding
import navigation.BaseStoryTouchListener
import navigation.StoryNavigationListener
import res.LayoutIds
import res.ViewIds
import javax.inject.Inject

/**
 * Must be created through newInstance so that both argument keys are present, and must be attached
 * to an activity that implements StoryNavigationListener.
 */
class EvvoTixFragment : BaseStoryFragment<StoryItemBaseBinding>(),
    StoriesProgressView.StoriesListener {
    @Inject
    lateinit var analyticsManager: AnalyticsHub

    private lateinit var nextView: View
    private lateinit var previousView: View
    private lateinit var contentLayout: ConstraintLayout

    /**
     * Falls back to 0 when the fragment has no arguments.
     */
    private val position: Int by lazy {
        arguments?.getInt("EXTRA_POSITION") ?: 0
    }

    private val storyGroup: StoryGroupDto by lazy {
        // The cast to a non-null type throws if the argument is missing, so the group must have
        // been put in the arguments before first use.
        arguments?.getSerializable("EXTRA_STORY_USER") as StoryGroupDto
    }
    private val storyList by lazy {
        storyGroup.storyList
    }

    private var storyListener: StoryNavigationListener? = null

    companion object {
        fun newInstance(position: Int, story: StoryGroupDto): EvvoTixFragment {
            return EvvoTixFragment().apply {
                arguments = Bundle().apply {
                    putInt("EXTRA_POSITION", position)
                    putSerializable("EXTRA_STORY_USER", story)
                }
            }
        }
    }

    /**
     * Index into storyList; onPrev and onNext keep it between 0 and storyList.size - 1.
     */
    private var currentIndex = 0
    private var pressTime = 0L
    /**
     * Milliseconds a press must last before ACTION_UP reports the touch as consumed.
     */
    private var longPressThreshold = 500L
    private var storyDuration = 5000L

    private var isResumed = false
    /**
     * Evaluated once, when the fragment instance is constructed, so a later configuration change
     * takes effect only in a new instance.
     */
    private val showBottomBanner =
        hasCmsFlag("ads.story.show.bottombanner", PageManager.GENERALPAGEMANAGER)

    override fun getContentLayoutResId() = LayoutIds.fragment_story_show

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement StoryNavigationListener.
        storyListener = context as StoryNavigationListener
    }

    override fun populateUI(rootView: View) {
        nextView = rootView.findViewById(ViewIds.next)
        previousView = rootView.findViewById(ViewIds.previous)
        contentLayout = rootView.findViewById(ViewIds.contentLayout)

        // The insets callback moves the progress bar and the action layout clear of the system
        // bars.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding!!.progressView) { view, insets ->
            applyInsets(view, insets)
        }

        // bindStory runs before setupViews, so the first story's analytics event is sent before
        // the progress bar has its listener.
        bindStory()
        setupViews()
        if (showBottomBanner) {
            val adRequest = AdRequest.Builder().build()
            mBinding?.adView?.loadAd(adRequest)
        } else {
            // Hide banner and skip loading
            mBinding?.adView?.let { AdViewHelper.hide(it) }
        }

    }

    private fun bindStory() {
        // Assumes storyList is not empty; an empty list throws here.
        val story = storyList[currentIndex]
        val imageUrl = story.imageUrl?.toAbsoluteImageUrl()
        // A missing image URL is passed on as an empty string rather than skipping the load.
        mBinding?.iconView?.loadImageWithDominantColor(imageUrl ?: "")

        // The subtitle is only made visible, never hidden again, so a later story without a
        // description keeps the previous text.
        story.description?.let {
            mBinding?.subtitleText?.apply {
                text = it
                visibility = View.VISIBLE
            }

        }

        val analyticsPageManager = PageManager.ANALYTICSPAGEMANAGER

        // The story id is always sent; image and description are added only when they are
        // non-blank.
        val params = mutableMapOf<String, Any>(
            getConfigString(
                "analytics.event.story.param.id",
                analyticsPageManager
            ) to story.id
        )
        story.imageUrl?.takeIf { it.isNotBlank() }?.let {
            params[getConfigString(
                "analytics.event.story.param.image",
                analyticsPageManager
            )] = it
        }

        story.description?.takeIf { it.isNotBlank() }?.let {
            params[getConfigString(
                "analytics.event.story.param.description",
                analyticsPageManager
            )] = it
        }

        analyticsManager.trackEvent(
            eventName = getConfigString("analytics.event.story", analyticsPageManager),
            eventParams = params
        )
    }

    private fun setupViews() {
        mBinding?.imageView?.setOnClickListener { shareStory(it) }

        // The button appears only when the group has a button, and it gets a click handler only
        // when that button also has a deeplink.
        storyGroup.buttonDto?.let { buttonDto ->
            mBinding?.actionButton?.apply {
                visibility = View.VISIBLE
                text = buttonDto.title
                buttonDto.deeplink?.let { deeplink ->
                    setOnClickListener {
                        openDeepLink(deeplink, it)
                    }
                }
            }
        }

        // One listener instance serves both touch areas, and onTap tells them apart by comparing
        // views.
        val touchListener = StoryTouchListener(requireActivity())
        previousView.setOnTouchListener(touchListener)
        nextView.setOnTouchListener(touchListener)

        mBinding?.progressView?.apply {
            // Segment count is the number of stories in this group.
            setStoryProgress(storyList.size, arguments?.getInt("EXTRA_POSITION") ?: -1)
            setAllStoryDuration(storyDuration)
            setStoriesListener(this@EvvoTixFragment)
        }

        mBinding?.avatarView?.loadImage(storyGroup.groupImageUrl)
        mBinding?.titleText?.text = storyGroup.title
    }

    private fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = systemInsets.left
            // Extra space below the status bar: one and a half times its height
            topMargin = systemInsets.top * 3 / 2
            rightMargin = systemInsets.right
        }.also { view.layoutParams = it }

        mBinding?.actionLayout?.let { layout ->
            (layout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = systemInsets.bottom
            }.also { layout.layoutParams = it }
        }
        // Returning CONSUMED stops these insets from being dispatched to the progress view's
        // children.
        return WindowInsetsCompat.CONSUMED
    }

    private fun shareStory(view: View) {
        // Nothing is shared when the group has no share text; a missing share URL becomes an empty
        // string.
        storyGroup.shareText?.let { text ->
            context?.shareText(text, storyGroup.shareUrl ?: "")
        }
    }

    private fun openDeepLink(
        deeplink: String,
        view: View
    ) {
        // Progress is paused first so the story does not advance while the deeplink target opens.
        pauseProgress()
        deepLinkRedirectUtil.handleDeepLink(requireActivity() as BaseActivity, deeplink)
    }

    override fun onPrev() {
        // Example: at index 0 the call returns and the index stays 0.
        if ((currentIndex - 1) < 0) return
        currentIndex--
        onPageChanged(currentIndex)
        bindStory()
    }

    override fun onNext() {
        // Example: with 3 stories at index 2, 3 <= 3 holds and nothing changes.
        if (storyList.size <= (currentIndex + 1)) return
        currentIndex++
        onPageChanged(currentIndex)
        bindStory()

    }

    override fun onComplete() {
        // Called when the whole progress bar finishes, so control passes to the next group.
        storyListener?.onNextStory()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pausing the fragment ends the segment being shown instead of pausing it.
        mBinding?.progressView?.completeCurrent()

    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        val analyticsPageManager = PageManager.ANALYTICSPAGEMANAGER
        analyticsManager.trackScreenView(
            screenClass = "EvvoTixFragment",
            screenName = getConfigString("analytics.screen.storygroup", analyticsPageManager),
            eventParams = mutableMapOf(
                getConfigString(
                    "analytics.screen.storygroup.param.group_id",
                    analyticsPageManager
                ) to storyGroup.id,

                getConfigString(
                    "analytics.screen.storygroup.param.group_title",
                    analyticsPageManager
                ) to storyGroup.title

            )
        )

        // onStart sets currentIndex from getStartIndex before onResume runs.
        if (currentIndex == 0) {
            mBinding?.progressView?.startFirstSegment()

        } else {
            currentIndex = 0
            mBinding?.progressView?.seekTo(currentIndex)
        }

    }

    override fun onStart() {
        super.onStart()
        currentIndex = getStartIndex()
    }

    private fun getStartIndex(): Int = 0

    private fun onPageChanged(position: Int) {

    }

    fun pauseProgress() {
        mBinding?.progressView?.pauseCurrent()
    }

    fun resumeProgress() {
        // isResumed is set in onResume and never cleared here, so after the first resume this
        // always resumes progress.
        if (isResumed) {
            onStoryFinished()
            mBinding?.progressView?.resumeCurrent()
        }
    }

    private fun onStoryFinished() {}
    private fun onStoryResumed() {}

    /**
     * Inner class, so it reads and writes the fragment's currentIndex, pressTime and views
     * directly.
     */
    inner class StoryTouchListener(
        activity: FragmentActivity
    ) : BaseStoryTouchListener(activity) {

        override fun onTap(view: View) {
            if (view == nextView) {
                // At the last story, a tap on the right moves to the next group; otherwise the
                // progress view skips one segment, which in turn calls onNext.
                if (currentIndex == storyList.size - 1)
                    storyListener?.onNextStory()
                else
                    mBinding?.progressView?.skip()
            } else if (view == previousView) {
                // At the first story, a tap on the left goes to the previous group; otherwise the
                // progress view steps back one segment.
                if (currentIndex == 0)
                    storyListener?.onPreviousStory()
                else
                    mBinding?.progressView?.reverse()
            }
        }

        override fun handleTouch(view: View, event: MotionEvent): Boolean {
            super.handleTouch(view, event)
            // The base handling runs first, whatever this method returns.
            return when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    pressTime = System.currentTimeMillis()
                    pauseProgress()
                    // Returning false leaves the down event unconsumed.
                    false
                }

                MotionEvent.ACTION_UP -> {
                    onStoryFinished()
                    resumeProgress()
                    // Consumed only when the press lasted longer than the threshold
                    longPressThreshold < System.currentTimeMillis() - pressTime
                }

                else -> false
            }
        }

        override fun onStoryStart() {
            onStoryResumed()
        }

        override fun onClose() {
            this@EvvoTixFragment.activity?.finish()
        }

        override fun onDeepLinkTap() {
            // Does nothing when the group has no button or the button has no deeplink.
            storyGroup.buttonDto?.deeplink?.let { deeplink ->
                pauseProgress()
                deepLinkRedirectUtil.handleDeepLink(requireActivity() as BaseActivity, deeplink)
            }
        }
    }
}
