/*
 * Shows the home screen as a two-page ViewPager2 of story categories, with a Compose header above
 * it and a Compose story list below it. populateUI starts observing the view model. Each category
 * list that arrives rebuilds the pager adapter and restores the saved page. Page changes write the
 * index and tab back into the shared view model, which the header reads. Tapping a story opens
 * StoryViewerActivity, and returning from it with code 31 asks the view model to regroup stories.
 */
package com.torrorix.hotdeals.ui.home

import app.analytics.AnalyticsHub
import android.content.Intent
import android.view.View
import androidx.compose.material.ExperimentalMaterialApi
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.viewpager2.widget.ViewPager2
import app.bindingutils.getConfigString
import app.bindingutils.observeLiveData
import app.bindingutils.showDialog
import com.torrorix.hotdeals.core.model.model.CategoryDto
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.story.StoryGroupDto
import com.torrorix.hotdeals.ui.BaseActivity
import com.torrorix.hotdeals.ui.story.StoryViewerActivity
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.HomePagerBaseBinding
import ui.home.header.HomeFilter
import ui.home.header.HomeHeader
import javax.inject.Inject
import app.preferences.AppPreferences
import com.torrorix.hotdeals.R
import stories.HomeStoryPagerAdapter
import home.renderStoryList
import theme.AppScaffold

@AndroidEntryPoint
@ExperimentalMaterialApi
class HomeFragment : HomeBaseFragment<HomePagerBaseBinding>() {
    /**
     * Scoped to the home_graph navigation graph, so this state is shared by every destination in
     * that graph and outlives this fragment's view.
     */
    val viewModel: HomeViewModel by hiltNavGraphViewModels(R.id.home_graph)

    @Inject
    lateinit var analyticsManager: AnalyticsHub

    @Inject
    lateinit var prefs: AppPreferences

    /**
     * Replaced on each non-null categories emission and handed to a fresh pager adapter.
     */
    var storyGroups: List<CategoryDto> = ArrayList()

    /**
     * Kept so setupPager can unregister the previous callback first; otherwise each rebuild would
     * add another listener.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    private fun observeViewModel() {
        observeLiveData(this, viewModel.error) { message ->
            context?.showDialog(message) {
                // The dialog's callback finishes the host activity, so any error ends the screen.
                activity?.finish()
            }
        }

        observeLiveData(this, viewModel.categories) {
            it?.let {
                storyGroups = it
                setupPager()
            }
        }
    }

    private fun openStoryViewer(
        list: List<StoryGroupDto>,
        defaultPos: Int) {
        // Request code 31 is checked in onActivityResult
        startActivityForResult(StoryViewerActivity.createIntent(requireContext(),
            list,
            defaultPos), 31)
    }

    private fun setupPager() {
        this.mBinding?.let { binding ->
            binding.pager.adapter = HomeStoryPagerAdapter(
                requireActivity() as BaseActivity,
                storyGroups
            )

            val idx = viewModel.selectedIndex
            // Posted so the saved page is applied after the new adapter is attached, without
            // animation.
            binding.pager.post { binding.pager.setCurrentItem(idx, false) }
            pageChangeCallback?.let { binding.pager.unregisterOnPageChangeCallback(it) }
            val callback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    viewModel.selectedIndex = position
                    // Position 0 maps to HOTDEALS and any other position to FORME, so page 1 gives
                    // FORME.
                    viewModel.selectedTab =
                        if (position == 0) HomeFilter.HOTDEALS else HomeFilter.FORME
                }
            }
            pageChangeCallback = callback
            binding.pager.registerOnPageChangeCallback(callback)
        }
    }

    override fun getContentLayoutResId() = R.layout.fragment_home

    override fun getPageManager() = PageManager.HOMEPAGEMANAGER

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the story viewer
        if (requestCode == 31) {
            // Runs whatever resultCode the viewer returned.
            viewModel.regroupStories()
        }
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.trackScreenView(
            getConfigString("analytics.screen.home", PageManager.ANALYTICSPAGEMANAGER),
            "HomeFragment"
        )
    }

    override fun populateUI(rootView: View) {
        observeViewModel()
        // Swiping is off, so pages change only through the header or the restored index.
        mBinding?.pager?.isUserInputEnabled = false

        mBinding?.topCompose?.setContent {
            AppScaffold {
                // Choosing a filter moves the pager, whose callback then updates selectedTab and
                // selectedIndex.
                HomeHeader(viewModel.selectedTab) {
                    when (it) {
                        HomeFilter.HOTDEALS -> mBinding?.pager?.setCurrentItem(0)
                        HomeFilter.FORME    -> mBinding?.pager?.setCurrentItem(1)
                        else                -> Unit
                    }
                }
            }
        }

        mBinding?.bottomCompose?.setContent {
            AppScaffold {
                renderStoryList(viewModel.sections, prefs) {
                    val sl = viewModel.stories
                    // If the tapped item is not in stories, indexOf gives -1 and that is passed on
                    // as the start position.
                    val idx = sl.indexOf(it)
                    openStoryViewer(sl, idx)
                }
            }
        }
    }
}
