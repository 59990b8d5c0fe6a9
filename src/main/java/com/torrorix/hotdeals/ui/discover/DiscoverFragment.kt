/*
 * Hosts the discover screen in a fragment by returning a ComposeView whose content is
 * DiscoverScreen wrapped in AppScaffold, handing it the injected analytics hub.
 */
package com.torrorix.hotdeals.ui.discover

import app.analytics.AnalyticsHub
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.platform.ComposeView
import dagger.hilt.android.AndroidEntryPoint
import app.discover.compose.DiscoverScreen
import javax.inject.Inject
import theme.AppScaffold

@ExperimentalFoundationApi
@ExperimentalMaterial3Api
@AndroidEntryPoint
class DiscoverFragment : DiscoverBaseFragment() {
    /**
     * Filled by Hilt when the fragment attaches, so it is already set when onCreateView reads it.
     */
    @Inject
    lateinit var analyticsManager: AnalyticsHub

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = ComposeView(requireContext()).apply {
        setContent {
            AppScaffold {
                // The analytics hub is the only value the fragment passes to the screen.
                DiscoverScreen(
                    analyticsManager = analyticsManager,
                )
            }
        }
    }
}
