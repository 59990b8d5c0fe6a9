/*
 * Feeds a ViewPager2 with two fragments, which FragmentStateAdapter builds whenever a page needs
 * one. The category list given at construction goes only to the deals page.
 */
package stories

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.home.deals.HomeDealsPagerFragment
import app.home.forme.HomeForMeFragment
import com.torrorix.hotdeals.core.model.model.CategoryDto

/**
 * The home pager's two pages: page 0 is the category deal tabs (HOTDEALS), page 1 the for-me list (FORME).
 */
class HomeStoryPagerAdapter(
    activity: FragmentActivity,
    private val categories: List<CategoryDto>
) : FragmentStateAdapter(activity) {

    override fun getItemCount() = 2

    /**
     * Position 0 passes the categories to the deals pager. Any other position, which with a count
     * of two can only be 1, creates the for-me fragment.
     */
    @OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
    override fun createFragment(position: Int): Fragment =
        if (position == 0) HomeDealsPagerFragment.newInstance(categories) else HomeForMeFragment.create()
}
