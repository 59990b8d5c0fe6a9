/*
 * Shows deal categories as tabs over a ViewPager2, one page per category. The category list is
 * read from the arguments that newInstance writes. The selected page is kept in a view model
 * scoped to the deals navigation graph. populateUI sets the adapter, names each tab after its
 * category and jumps to the saved page, then writes every later page selection back to
 * viewModel.pageIndex. Coming back to the screen therefore reopens the same tab.
 */
package app.home.deals

import android.os.Bundle
import android.view.View
import androidx.compose.material.ExperimentalMaterialApi
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.AnalyticsHub
import app.databinding.TabsBinding
import com.torrorix.hotdeals.core.model.model.CategoryDto
import com.torrorix.hotdeals.ui.BaseActivity
import com.torrorix.hotdeals.ui.home.deals.DealsBaseFragment
import com.torrorix.hotdeals.ui.home.deals.HomeDealsPagerViewModel
import com.google.android.material.tabs.TabLayoutMediator
import resources.LayoutIds
import resources.ViewIds

@ExperimentalMaterialApi
class HomeDealsPagerFragment :
    DealsBaseFragment<TabsBinding>() {

    lateinit var viewModelFactory: AnalyticsHub

    // Shared with the other screens of the navigation graph's back stack entry
    val viewModel: HomeDealsPagerViewModel by hiltNavGraphViewModels(ViewIds.dealsNavGraph)

    override fun getContentLayoutResId(): Int {
        return LayoutIds.fragment_home_deals
    }

    override fun populateUI(rootView: View) {
        // The fragment must be created through newInstance, because without this argument the cast
        // throws.
        val list =
            arguments?.getSerializable(BaseActivity.bundleKeyItem) as List<CategoryDto>
        val adapter = CategoryPagerAdapter(activity as FragmentActivity, list)
        // If the binding is null, none of the pager setup runs.
        mBinding?.apply {
            viewPager.adapter = adapter

            viewPager.requestDisallowInterceptTouchEvent(false)

            // attach must follow setting the adapter, since TabLayoutMediator requires one. Tab
            // titles are taken from the categories by the same position the adapter uses.
            TabLayoutMediator(
                tabLayout,
                viewPager
            ) { tab, position ->
                tab.text = list[position].name
            }.attach()

            viewPager.setCurrentItem(viewModel.pageIndex)

            // The index is captured now, so the posted call uses the value from setup time rather
            // than whatever the callback registered below writes later.
            val pageIndex = viewModel.pageIndex
            // ViewPager2 keeps its pages in an internal RecyclerView as its first child. Raising
            // that view's cache keeps up to 10 off-screen page views before they are recycled.
            val recyclerView = viewPager.getChildAt(0) as RecyclerView
            recyclerView.setItemViewCacheSize(10)
            // Posted so that it runs after the current setup pass, jumping to the saved page
            // without animation. The call above uses the default smooth scroll.
            viewPager.post {
                viewPager.setCurrentItem(pageIndex, false)
            }

            viewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    viewModel.pageIndex = position
                }
            })
        }
    }

    companion object Factory {
        fun newInstance(categoryList: List<CategoryDto>): HomeDealsPagerFragment {
            val f = HomeDealsPagerFragment()
            val bundle = Bundle()
            // The list is copied into an ArrayList because putSerializable needs a Serializable
            // value and the List interface is not one.
            bundle.putSerializable(BaseActivity.bundleKeyItem, ArrayList(categoryList))
            f.arguments = bundle
            return f
        }
    }

}
