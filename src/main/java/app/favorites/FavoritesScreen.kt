/*
 * Composes the favorites screen: a titled screen with a back button, an optional top ad banner, an
 * info box and the paged list of favorite deals from FavoritesViewModel. Config text and flags are
 * wrapped in remember, so each lookup runs once while the screen stays composed. The list reloads
 * through a refresh effect keyed on a boolean that deal actions toggle.
 */
package app.favorites

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import app.analytics.AnalyticsHub
import app.bindingutils.getConfigBoolean
import app.bindingutils.getConfigString
import app.ui.appbar.appScreenWTitle
import app.ui.compose.AdBannerItem
import app.ui.compose.AdPlacement
import app.ui.compose.AppItemListScreen
import app.ui.compose.InformationBox
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.ui.favorites.FavoritesViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun FavoritesScreen(
    onBackClicked: () -> Unit,
    analyticsManager: AnalyticsHub
) {
    // Keyed on Unit, so the screen view is tracked once each time the screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        analyticsManager.trackScreenView(
            getConfigString("analytics.screen.favorites", PageManager.ANALYTICSPAGEMANAGER),
            "FavoritesScreen"
        )
    }
    val viewModel = hiltViewModel<FavoritesViewModel>()
    // Toggled after a deal is unfavorited so the list gets refreshed
    var refreshFlag by remember { mutableStateOf(false) }
    val topBannerFlag by
        remember { mutableStateOf(getConfigBoolean("ads.favs.show.topbanner", PageManager.GENERALPAGEMANAGER)) }
    val title = remember { getConfigString("favorites.title.main", PageManager.FAVORITESPAGEMANAGER) }
    val infoText = remember { getConfigString("favorites.info.text", PageManager.FAVORITESPAGEMANAGER) }

    val items = viewModel.pagedDeals.collectAsLazyPagingItems()

    // This also runs on first composition. Each later toggle of refreshFlag cancels the running
    // effect and restarts it, and items.refresh() asks the paged list to reload.
    LaunchedEffect(key1 = refreshFlag) {
        launch(Dispatchers.Main) { items.refresh() }
    }

    appScreenWTitle(
        title = title,
        showBackButton = true,
        onBackClicked = onBackClicked
    ) {
        if (topBannerFlag) AdBannerItem(placement = AdPlacement.FAVORITES_TOP)
        InformationBox(message = infoText)
        // A primary action passes the deal to observeDeal, flips refreshFlag and logs the
        // unfavorite event with the deal's id and title, sending a null title as an empty string.
        AppItemListScreen(
            pagingItems = items,
            onDealPrimary = { deal ->
                viewModel.observeDeal(deal)
                refreshFlag = !refreshFlag
                val event = getConfigString("analytics.event.deal.unfav", PageManager.ANALYTICSPAGEMANAGER)
                analyticsManager.trackEvent(
                    event,
                    mapOf("deal_id" to deal.id, "deal_title" to (deal.title ?: ""))
                )
            },
            analyticsManager = analyticsManager,
            source = "favorites"
        )
    }
}
