/*
 * Composable screen for picking categories to subscribe to. It reads UI state from a view model,
 * logs one screen view, and shows a title and a description above a body chosen from that state: a
 * loading indicator, a retry button, or a category grid with a continue button. Toggling a
 * category in the grid updates the view model and sends a matching analytics event tagged with the
 * screen name. The continue button is enabled from the view model's subscription check and calls
 * the navigation callback.
 */
package zennonix.category

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics.AnalyticsHub
import app.bindingutils.getConfigString
import app.ui.appbar.AppButtonPrimary
import app.ui.appbar.AppRetryButton
import app.ui.appbar.appBarWLogo
import app.ui.compose.CategoryListSubscribeGrid
import theme.AppDimens
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.ui.compose.components.dialog.AppLoadingDialogContent
import com.torrorix.hotdeals.ui.splashsubscriptons.compose.category.ZennoNixCategoryVM

/**
 * vm defaults to a Hilt-provided view model. analyticsManager and navigateTagSubscribe must come
 * from the caller, and navigateTagSubscribe runs only from the continue button.
 */
@Composable
fun ZennoNixCategoryScreen(
    vm: ZennoNixCategoryVM = hiltViewModel(),
    analyticsManager: AnalyticsHub,
    navigateTagSubscribe:() -> Unit,
) {
    // The delegated state recomposes this screen whenever the view model's state emits, so the
    // body branch below follows isLoading and errorMessage as they change.
    val state by vm.state.collectAsState()
    // The name is resolved here and reused as the source of the subscribe and unsubscribe events,
    // so those events match the logged screen view.
    val screenName = getConfigString("analytics.screen.quick.subscriptions.category", PageManager.ANALYTICSPAGEMANAGER)

    // Keyed on Unit, this effect runs on the first composition only, so state-driven
    // recompositions do not log the screen view again.
    LaunchedEffect(Unit) {
        analyticsManager.trackScreenView(screenName, "ZennoNixCategoryScreen")
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing())
    ) {
        appBarWLogo()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(horizontal = AppDimens.screenPadding()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = getConfigString("quick.subscription.category.title", PageManager.GENERALPAGEMANAGER),
                style = MaterialTheme.typography.headlineSmall,
            )
            Spacer(modifier = Modifier.height(AppDimens.itemSpacing()))
            Text(
                text = getConfigString("quick.subscription.category.description", PageManager.GENERALPAGEMANAGER),
                style = MaterialTheme.typography.labelMedium,
                textAlign = TextAlign.Center,
            )
            // Loading takes priority: while isLoading is true, neither the retry button nor the
            // grid is shown, even if an error message is set.
            if (state.isLoading) {
                AppLoadingDialogContent(widthRatio = 0.4f)
            } else if (!state.errorMessage.isNullOrEmpty()) {
                // Retry asks the view model to load categories again. A null or empty errorMessage
                // skips this branch and shows the grid.
                Spacer(modifier = Modifier.height(AppDimens.screenPadding()))
                AppRetryButton(onClick = { vm.loadCategories() })
            } else {
                // weight(1f) gives this layout the column's remaining height, which bounds the
                // grid's fillToConstraints height below.
                ConstraintLayout(modifier = Modifier.weight(1f).fillMaxWidth()) {
                    val (lazyGrid, subscribeButton) = createRefs()
                    // Each toggle updates the view model first and then logs the event. A null
                    // category name is sent as an empty string.
                    CategoryListSubscribeGrid(
                        modifier = Modifier.constrainAs(lazyGrid) {
                            top.linkTo(parent.top, margin = AppDimens.itemSpacing())
                            bottom.linkTo(subscribeButton.top, margin = AppDimens.itemSpacing())
                            // The grid's height becomes the gap between the parent top and the
                            // button top, so the grid cannot push the button out of the layout.
                            height = Dimension.fillToConstraints
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                        categoryList = state.categories,
                        subscribeCategory = { category ->
                            vm.setSubscribed(category, true)

                            analyticsManager.trackSubscribeCategory(
                                categoryId = category.id,
                                categoryName = category.name ?: "",
                                source = screenName,
                            )
                        },
                        unSubscribeCategory = { category ->
                            vm.setSubscribed(category, false)

                            analyticsManager.trackUnsubscribeCategory(
                                categoryId = category.id,
                                categoryName = category.name ?: "",
                                source = screenName
                            )
                        },
                    )
                    // enabled is re-evaluated from hasEnoughSubscriptions on each recomposition,
                    // such as after a toggle changes state.
                    AppButtonPrimary(
                        onClick = { navigateTagSubscribe() },
                        modifier = Modifier
                            .constrainAs(subscribeButton) {
                                // Anchoring the button only to the parent bottom keeps it at the
                                // foot of the layout, and the grid's bottom constraint depends on
                                // that position.
                                bottom.linkTo(parent.bottom, margin = AppDimens.itemSpacing())
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            }
                            .fillMaxWidth(1f),
                        text = "Devam et",
                        enabled = vm.hasEnoughSubscriptions(),
                    )
                }
            }
        }
    }
}
