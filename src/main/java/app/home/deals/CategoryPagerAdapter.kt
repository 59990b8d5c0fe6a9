/*
 * Gives ViewPager2 one HomePagerItemListFragment per category, using the category at the same
 * index as the page position, with the page count equal to the list size. FragmentStateAdapter
 * creates fragments on demand and may recreate them, so each new instance receives its category
 * through newInstance.
 */
package app.home.deals

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.home.pager.HomePagerItemListFragment
import com.torrorix.hotdeals.core.model.model.CategoryDto

class CategoryPagerAdapter(fa: FragmentActivity, private val categoryDtoList: List<CategoryDto>) :
    FragmentStateAdapter(fa) {

    @OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
    override fun createFragment(position: Int): Fragment {
        return HomePagerItemListFragment.newInstance(categoryDtoList[position])
    }

    override fun getItemCount(): Int = categoryDtoList.size
}
