/*
 * Shows the user's own profile by hosting the Compose MyProfileScreen inside AppScaffold from a
 * fragment, with no XML layout.
 */
package com.torrorix.hotdeals.ui.myProfile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.platform.ComposeView
import app.analytics.AnalyticsHub
import app.profile.MyProfileScreen
import theme.AppScaffold
import app.user.UserSession

@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalMaterial3Api
class MyProfileFragment : ProfileBaseFragment() {
    companion object {}

    /**
     * Lateinit: it must be assigned before first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userManager: UserSession

    /**
     * It has to be set before onCreateView runs, because the composition reads it straight away.
     */
    lateinit var analyticsManager: AnalyticsHub

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is built in code, so inflater and container go unused.
        return ComposeView(requireContext()).apply {
            setContent {
                AppScaffold {
                    MyProfileScreen(analyticsManager)
                }
            }
        }
    }
}
