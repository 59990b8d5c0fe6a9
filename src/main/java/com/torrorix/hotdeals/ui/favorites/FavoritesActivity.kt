/*
 * Hosts the favorites screen: it gives its base class a layout id and a screen name string, and in
 * populateUI sets Compose content that wraps FavoritesScreen in AppScaffold, passing the injected
 * analytics hub and finishing the activity when back is pressed.
 */
package com.torrorix.hotdeals.ui.favorites

import app.analytics.AnalyticsHub
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.ExperimentalMaterial3Api
import dagger.hilt.android.AndroidEntryPoint
import app.favorites.FavoritesScreen
import javax.inject.Inject
import resources.LayoutIds
import resources.ResourceStrings
import theme.AppScaffold

@ExperimentalMaterialApi
@ExperimentalMaterial3Api
@AndroidEntryPoint
class FavoritesActivity : FavoritesBaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, FavoritesActivity::class.java)
        }
    }

    @Inject
    lateinit var analyticsManager: AnalyticsHub

    override fun getContentViewLayoutResId() = LayoutIds.activity_favorites

    override fun getScreenName(): String {
        return getString(ResourceStrings.favoritesScreenName)
    }

    /**
     * analyticsManager is read here, so Hilt injection must already have run, otherwise the
     * lateinit access throws; the back callback calls finish(), which closes this activity.
     */
    override fun populateUI(savedInstanceState: Bundle?) {
        setContent {
            AppScaffold {
                FavoritesScreen(
                    onBackClicked = { finish() },
                    analyticsManager = analyticsManager
                )
            }
        }
    }
}
