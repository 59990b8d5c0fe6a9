/*
 * Shows one home category's deal list in a Compose view inside a data-binding fragment.
 * newInstance stores the CategoryDto in the arguments, and populateUI reads it back before
 * anything else uses it. populateUI then builds DealListViewModel through the assisted factory and
 * collects its pagingFlow into AppItemListScreen. onResume reports a screen view whose name comes
 * from a configured pattern filled with the category name.
 */
package app.home.pager

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.paging.compose.collectAsLazyPagingItems
import com.torrorix.hotdeals.R
import app.analytics.AnalyticsHub
import app.bindingutils.getCmsInt
import app.bindingutils.getConfigString
import app.bindingutils.setBrandColors
import app.databinding.PageListBinding
import app.ui.compose.AppItemListScreen
import theme.AppScaffold
import app.user.UserSession
import com.torrorix.hotdeals.core.model.model.CategoryDto
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.ui.BaseFragment
import com.torrorix.hotdeals.ui.DataBindingDialogFragment
import com.torrorix.hotdeals.ui.home.ItemListItemViewModel
import javax.inject.Inject

@ExperimentalMaterial3Api
@ExperimentalFoundationApi
@ExperimentalMaterialApi
class HomePagerItemListFragment : DataBindingDialogFragment<PageListBinding>() {

    @Inject
    lateinit var assistedFactory: DealListAssistedFactory

    @Inject
    lateinit var analyticsManager: AnalyticsHub

    var pagerHelper: UserSession? = null
    var eventListener: DealAdapter? = null
    /**
     * viewModels creates the model lazily on first access, so categoryDto must already be set.
     * populateUI assigns it before touching dealViewModel.
     */
    private val dealViewModel: DealListViewModel by viewModels {
        HomePagerItemViewModelFactory(
            assistedFactory,
            categoryDto
        )
    }

    private val itemListViewModel: ItemListItemViewModel by activityViewModels()

    @LayoutRes
    override fun getContentLayoutResId(): Int = R.layout.fragment_home_pager_item

    lateinit var categoryDto: CategoryDto


    /**
     * Relies on categoryDto already being set by populateUI, since the lateinit property throws if
     * read before assignment.
     */
    override fun onResume() {
        super.onResume()
        val screenNamePattern = getConfigString("analytics.screen.home.category", PageManager.ANALYTICSPAGEMANAGER)
        // The configured pattern receives the category name as its only format argument.
        val screenName = String.format(screenNamePattern, categoryDto.name)
        analyticsManager.trackScreenView(screenName, "HomePagerItemListFragment")
    }

    override fun populateUI(rootView: View) {
        // The cast throws if the argument is missing or has another type, so the fragment must be
        // created through newInstance.
        categoryDto = arguments?.get(BaseFragment.getBundleKeyItem()) as CategoryDto
        mBinding?.pageModel = dealViewModel
        dealViewModel.updateCategory(categoryDto)
        (mBinding?.refreshLayout)?.let { refreshLayout ->
            refreshLayout.setBrandColors()
        }
        dealViewModel.pageSize = getCmsInt("home.list.page.item.size", 10)
        mBinding?.composeView?.setContent {
            // The items are collected inside composition, so the list follows the flow while this
            // content is shown.
            val lazyPagingItems = dealViewModel.pagingFlow.collectAsLazyPagingItems()
            AppScaffold {
                AppItemListScreen(
                    pagingItems = lazyPagingItems, analyticsManager = analyticsManager,
                    source = "home_${categoryDto.name}",

                )
            }


        }

    }

    companion object {
        fun newInstance(categoryDto: CategoryDto): HomePagerItemListFragment {
            val fragment = HomePagerItemListFragment()
            val args = Bundle()
            // The category is stored as Serializable under the shared bundle key that populateUI
            // reads.
            args.putSerializable(BaseFragment.getBundleKeyItem(), categoryDto)
            fragment.arguments = args
            return fragment
        }
    }
}
