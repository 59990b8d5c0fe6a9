/*
 * Pages through story groups with one fragment per group. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
 * keeps only the visible page resumed.
 */
package storypager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.torrorix.hotdeals.core.model.model.story.StoryGroupDto
import evvotix.EvvoTixFragment

/**
 * One [EvvoTixFragment] page per story group.
 */
class StoryPagerAdapter(
    fragmentManager: FragmentManager,
    private val storyGroups: List<StoryGroupDto>
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = storyGroups.size

    /**
     * The pager adapter calls this only for a position it holds no fragment for. getFragmentAt
     * goes through instantiateItem, which returns the existing fragment.
     */
    override fun getItem(position: Int): Fragment =
        EvvoTixFragment.newInstance(position, storyGroups[position])

    /** The page fragment already created for [position]. */
    fun getFragmentAt(viewPager: ViewPager, position: Int): Fragment =
        instantiateItem(viewPager, position) as Fragment
}
