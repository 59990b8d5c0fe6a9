/*
 * Shows the for-me deal list as a Compose screen inside a fragment, and reports a screen view each
 * time the fragment resumes. The composition collects the view model's paged items and passes
 * them, with the injected analytics hub, to the shared item list screen. The analytics screen name
 * comes from a config string lookup.
 */
package app.home.forme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.paging.compose.collectAsLazyPagingItems
import app.analytics.AnalyticsHub
import app.bindingutils.getConfigString
import app.ui.compose.AppItemListScreen
import theme.AppScaffold
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.ui.home.forme.ForMeViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
@ExperimentalMaterial3Api
@ExperimentalFoundationApi
@ExperimentalMaterialApi
class HomeForMeFragment : HomeForMeBaseFragment() {

    /**
     * The view model is scoped to this fragment, so it and its paged items outlive configuration
     * changes.
     */
    private val viewModel by viewModels<ForMeViewModel>()

    /**
     * Hilt sets this before onCreateView, so both the composed screen and onResume can use it.
     */
    @Inject
    lateinit var analyticsManager: AnalyticsHub

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {

                val itemsPaging = viewModel.items.collectAsLazyPagingItems()

                AppScaffold {
                    AppItemListScreen(
                        pagingItems = itemsPaging,
                        analyticsManager = analyticsManager,
                        source = "for_me"
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, including a return from another screen, not just on first
        // display.
        analyticsManager.trackScreenView(
            getConfigString(
                "analytics.screen.home.for.me",
                PageManager.ANALYTICSPAGEMANAGER
            ),
            "HomePagerForMeFragment"
        )
    }

    companion object HomeForMeFragmentFactory {
        fun create(): HomeForMeFragment {
            return HomeForMeFragment()
        }
    }
}
