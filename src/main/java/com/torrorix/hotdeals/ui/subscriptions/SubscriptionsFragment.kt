/*
 * Hosts the subscriptions Compose screen in a fragment. onCreateView returns a ComposeView that
 * draws SubscriptionsScreen inside AppScaffold and passes it the injected analytics hub.
 */
package com.torrorix.hotdeals.ui.subscriptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.platform.ComposeView
import app.analytics.AnalyticsHub
import com.torrorix.hotdeals.ui.BaseFragment
import javax.inject.Inject
import subscriptions.SubscriptionsScreen
import theme.AppScaffold

@ExperimentalFoundationApi
@ExperimentalMaterial3Api
class SubscriptionsFragment : BaseFragment() {
    /**
     * The composition reads this field, so it must be injected before the content is drawn;
     * reading a lateinit field before it is set throws.
     */
    @Inject
    lateinit var analyticsManager: AnalyticsHub

    /**
     * Returns 0 because onCreateView builds the view itself.
     */
    override fun getContentLayoutResId() = 0

    override fun populateUI(rootView: View) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            setContent {
                AppScaffold {
                    SubscriptionsScreen(analyticsManager = analyticsManager)
                }
            }
        }
    }
}
