/*
 * Renders a screen of tags that the user can subscribe to or unsubscribe from, driven by the view
 * model's UI state flow. On first composition it logs a screen view, then reads config-driven
 * values for an optional top ad banner, a description line and a search hint. Search text goes to
 * the view model both on submit and on each query change. The body shows a loading indicator, a
 * retry button, or the tag list. Tapping a tag flips its subscription through the view model and
 * logs a matching analytics event.
 */
package ui.subscriptions.tag

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics.AnalyticsHub
import app.bindingutils.getConfigBoolean
import app.bindingutils.getConfigString
import app.ui.appbar.AppRetryButton
import app.ui.appbar.AppSearchBar
import app.ui.compose.AdBannerItem
import app.ui.compose.AdPlacement
import app.ui.theme.AppDimens
import com.torrorix.hotdeals.ui.subscriptions.tag.SubscriptionsTagViewModel
import app.ui.placeholders.LoadingIndicator
import com.torrorix.hotdeals.core.model.model.PageManager
import zennonix.tag.TagList

@Composable
fun SubscriptionsTagScreen(
    model: SubscriptionsTagViewModel = hiltViewModel(),
    analyticsManager: AnalyticsHub
) {
    // Read again on each recomposition rather than remembered; it also serves as the analytics
    // source for subscribe and unsubscribe events.
    val screenName = getConfigString(
        "analytics.screen.subscriptions.tag",
        PageManager.ANALYTICSPAGEMANAGER
    )
    // Keyed on Unit, so the effect runs once each time the screen enters composition, and
    // recompositions add no extra screen views.
    LaunchedEffect(Unit) {
        analyticsManager.trackScreenView(
            screenName = screenName,
            screenClass = "SubscriptionsTagScreen"
        )
    }
    val uiState by model.uiState.collectAsState()

    // Remembered, so the lookup runs once while the screen stays in composition, and a later
    // config change won't show or hide the banner until it re-enters.
    val showTopBanner = remember {
        getConfigBoolean(
            "ads.subscriptions.tag.show.topbanner",
            PageManager.GENERALPAGEMANAGER
        )
    }
    val description = remember {
        getConfigString(
            "subscriptions.tag.description",
            PageManager.SUBSCRIPTIONSPAGEMANAGER
        )
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(AppDimens.contentSpacing()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (showTopBanner) {
            AdBannerItem(placement = AdPlacement.SUBSCRIPTIONS_TAG_TOP)
        } else {
            Spacer(modifier = Modifier.height(AppDimens.contentSpacing()))
        }
        Text(
            text = description,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.contentSpacing()),
            style = MaterialTheme.typography.bodySmall,
            textAlign = TextAlign.Center
        )
        AppSearchBar(hintText = getConfigString(
            "subscriptions.tag.search.hint",
            PageManager.SUBSCRIPTIONSPAGEMANAGER
        ), onSearch = {
            model.search(it)
        }, onQueryChange = {
            model.search(it)
        })
        // Order matters: loading is checked before the error, so an old error message stays hidden
        // while a reload runs.
        when {
            uiState.isLoading -> LoadingIndicator()
            // A null and an empty string both count as no error, so either one falls through to
            // the tag list.
            uiState.errorMsg.isNullOrEmpty().not() -> {
                Spacer(Modifier.height(AppDimens.retrySpacing()))
                // Only a retry button is shown here, not the message text, and it calls
                // observeTags on the view model.
                AppRetryButton(onClick = { model.observeTags() })
            }

            else -> TagList(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = AppDimens.contentSpacing()),
                tagList = uiState.tagList
            ) {
                // toggle the tag's subscription on click
                if (it.subscribed) {
                    // The tag passed in still has the subscribed value from when it was tapped, so
                    // the new value is its opposite.
                    model.updateSubscription(it, false)
                    analyticsManager.trackUnsubscribeTag(
                        tagId = it.id,
                        tagName = it.name,
                        source = screenName
                    )
                } else {
                    model.updateSubscription(it, true)
                    analyticsManager.trackSubscribeTag(
                        tagId = it.id,
                        tagName = it.name,
                        source = screenName
                    )
                }
            }
        }
    }
}
