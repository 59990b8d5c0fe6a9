/*
 * Composable screen that shows a description and a grid of categories the user can subscribe to or
 * unsubscribe from. It collects `SubscriptionsCategoriesViewModel.state` and picks one of three
 * bodies: a loading indicator, a retry button on error, or the category grid. Config values decide
 * whether the ad banner shows, supply the description text and name the analytics page.
 */
package com.torrorix.hotdeals.ui.subscriptions.category

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics.AnalyticsHub
import app.bindingutils.getConfigBoolean
import app.bindingutils.getConfigString
import app.ui.placeholders.LoadingIndicator
import app.ui.theme.AppDimens
import app.ui.appbar.AppRetryButton
import app.ui.compose.AdBannerItem
import app.ui.compose.AdPlacement
import app.ui.compose.CategoryListSubscribeGrid
import com.torrorix.hotdeals.core.model.model.PageManager

@Composable
fun SubscriptionsCategoriesScreen(
    model: SubscriptionsCategoriesViewModel = hiltViewModel(),
    analyticsManager: AnalyticsHub
){
    // The same page name is sent with the screen view and with every subscribe or unsubscribe
    // event.
    val pageName =getConfigString("analytics.screen.subscriptions.category", PageManager.ANALYTICSPAGEMANAGER)
    // Keyed on Unit, so the screen view is tracked once when the screen enters composition, not on
    // each recomposition.
    LaunchedEffect(Unit) {
        analyticsManager.trackScreenView(pageName,"SearchUserScreen")
    }
    // Collecting the state as Compose state makes each new value from the view model recompose the
    // screen.
    val state = model.state.collectAsState()
    // Both config values are read once and kept across recompositions.
    val showAds = remember{getConfigBoolean("ads.subscriptions.category.show.topbanner", PageManager.GENERALPAGEMANAGER)}
    val description = remember { getConfigString("subscriptions.category.description", PageManager.SUBSCRIPTIONSPAGEMANAGER) }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(AppDimens.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        // Without the banner, the spacer keeps a gap above the description.
        if(showAds){
            AdBannerItem(placement = AdPlacement.SUBSCRIPTIONS_CATEGORY_TOP)
        }else{
            Spacer(modifier = Modifier.height(AppDimens.medium))
        }
        Text(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimens.medium),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall,
            text = description)

        // Column is inline, so this return leaves the whole screen after the banner and
        // description. Loading is checked first, so it wins over an error.
        if(state.value.isLoading){
            LoadingIndicator()
            return
        }

       // A null or empty message counts as no error. Retrying calls `loadCategories` on the view
       // model.
       if(!state.value.errorMessage.isNullOrEmpty()){
           Spacer(modifier = Modifier.height(AppDimens.large))
           AppRetryButton(onClick = {model.loadCategories()})
           return
       }
        // Any other state shows the grid, even when the list is empty.
        val categories = state.value.categories
        CategoryListSubscribeGrid(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = AppDimens.medium),
            categoryList = categories,
            subscribeCategory = {category ->
                model.setSubscription(category,true)
                analyticsManager.trackSubscribeCategory(category.id,category.name ?:"",pageName)
            },
            unSubscribeCategory = {category ->
                model.setSubscription(category,false)
                analyticsManager.trackUnsubscribeCategory(category.id,category.name ?:"",pageName)
            })

    }
}
