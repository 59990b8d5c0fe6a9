package storypager

import androidx.viewpager.widget.ViewPager

/**
 * Page listener of the story pager; [onPageIdle] runs each time a swipe settles.
 */
abstract class StoryPageChangeListener : ViewPager.OnPageChangeListener {

    abstract fun onPageIdle()

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageSelected(position: Int) = Unit

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_IDLE) onPageIdle()
    }
}
