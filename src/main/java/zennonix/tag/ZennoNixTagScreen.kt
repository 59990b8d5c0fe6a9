/*
 * Shows a tag subscription screen where tags are grouped under category headers and tapping a tag
 * toggles whether the user is subscribed to it. ZennoNixTagScreen reads the view model's state,
 * tracks a screen view, and then shows one of three things: a loading indicator, a retry button
 * when there is an error message, or the category list with a continue button pinned below it.
 * Each category is drawn by CategoryTagGroup, which passes its tags to TagList. TagList wraps the
 * tags into rows and draws each one with TagItem. Tag clicks travel back up through the onClickTag
 * lambdas to the screen, which calls the view model and sends the analytics event.
 */
package zennonix.tag

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics.AnalyticsHub
import app.bindingutils.getConfigString
import app.ui.appbar.AppButtonPrimary
import app.ui.appbar.AppRetryButton
import app.ui.appbar.AppUrlImage
import app.ui.appbar.appBarWLogoWithBack
import com.torrorix.hotdeals.core.model.model.CategoryTagModelDto
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.TagDto
import com.torrorix.hotdeals.core.ui.compose.components.dialog.AppLoadingDialogContent
import com.torrorix.hotdeals.ui.splashsubscriptons.compose.tag.ZennoNixTagVM
import theme.AppDimens
import ui.adddeal.compose.SelectTagLambdas

/**
 * Draws the category name as a header with that category's tags below it. A null name becomes an
 * empty string. TagList is called without showImage, so every tag here appears as a selectable
 * filter chip.
 */
@Composable
fun CategoryTagGroup(
    group: CategoryTagModelDto,
    onClickTag: (TagDto) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(AppDimens.dimens.medium)) {
        Text(
            text = group.categoryDto.name.orEmpty(), // Category name header
            fontWeight = FontWeight.Black,
            style = MaterialTheme.typography.titleMedium,
        )

        TagList(
            tagList = group.tagList,
            onClickTag = onClickTag
        )
    }
}

@Composable
fun ZennoNixTagScreen(
    vm: ZennoNixTagVM = hiltViewModel(),
    goBack: () -> Unit,
    analyticsManager: AnalyticsHub,
    navigateHome: () -> Unit,
) {
    // Reading the State inside composition makes this screen recompose whenever the view model
    // emits a new state value.
    val state = vm.state.collectAsState()

    // The resolved screen name is used twice: for the screen-view event, and as the source value
    // on every subscribe and unsubscribe event fired from this screen.
    val screenName = getConfigString(
        key = "analytics.screen.quick.subscriptions.tag",
        pageManager = PageManager.ANALYTICSPAGEMANAGER
    )
    // The Unit key means this effect runs once when the screen enters composition, not on each
    // recomposition, so one screen view is tracked per visit.
    LaunchedEffect(Unit) {
        analyticsManager.trackScreenView(
            screenName,
            "ZennoNixTagScreen",
        )
    }


    val screenStateValue = state.value
    val categoryTagGroup = screenStateValue.categories

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(AppDimens.dimens.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        appBarWLogoWithBack(
            withBackButton = true,
            onBackPressed = goBack
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.dimens.large),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = getConfigString(
                    key = "quick.subscription.tag.title",
                    pageManager = PageManager.GENERALPAGEMANAGER
                ),
                style = MaterialTheme.typography.headlineSmall,
            )
            Spacer(modifier = Modifier.height(AppDimens.dimens.medium))
            Text(
                text = getConfigString(
                    key = "quick.subscription.tag.description",
                    pageManager = PageManager.GENERALPAGEMANAGER
                ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelMedium,
            )

            // Loading is checked first, so an error message is ignored while loading is true. The
            // tag list appears only when loading is false and the error message is null or empty.
            if (screenStateValue.loading) {
                AppLoadingDialogContent(widthRatio = 0.4f)
            } else {
                val error = screenStateValue.errorMessage
                if (error.isNullOrEmpty()) {
                    // weight(1f) gives this layout all the height left in the column after the
                    // header texts, so the list and the button share that space.
                    ConstraintLayout(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                    ) {

                        val (lazyColumnRef, buttonRef) = createRefs()

                        // The list is stretched between the parent's top and the button's top with
                        // fillToConstraints, so it scrolls within that area and the button stays
                        // visible at the bottom however many categories there are.
                        LazyColumn(
                            modifier = Modifier.constrainAs(lazyColumnRef) {
                                top.linkTo(parent.top)
                                bottom.linkTo(
                                    anchor = buttonRef.top,
                                    margin = AppDimens.dimens.medium
                                )

                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                width = Dimension.fillToConstraints
                                height = Dimension.fillToConstraints
                            },
                            contentPadding = PaddingValues(vertical = AppDimens.dimens.medium),
                            verticalArrangement = Arrangement.spacedBy(AppDimens.dimens.large)
                        ) {
                            // Items are looked up by index in the categories list taken from the
                            // current state snapshot.
                            items(categoryTagGroup.size) { index ->
                                val group = categoryTagGroup[index]

                                CategoryTagGroup(
                                    group = group,
                                    onClickTag = { tagClicked ->
                                        if (tagClicked.subscribed) {
                                            vm.updateSubscription(
                                                dto = tagClicked,
                                                subscribe = false
                                            )
                                            analyticsManager.trackUnsubscribeTag(
                                                tagId = tagClicked.id,
                                                tagName = tagClicked.name,
                                                source = screenName,
                                            )
                                        } else {
                                            analyticsManager.trackSubscribeTag(
                                                tagId = tagClicked.id,
                                                tagName = tagClicked.name,
                                                source = screenName,
                                            )
                                            vm.updateSubscription(
                                                dto = tagClicked,
                                                subscribe = true
                                            )
                                        }
                                    }
                                )
                            }
                        }

                        // enabled is computed from vm.hasMinimumSubscriptions() each time this
                        // part recomposes, and state updates trigger that recomposition. The
                        // button only calls navigateHome and does not change subscriptions itself.
                        AppButtonPrimary(
                            onClick = navigateHome,
                            text = "Devam et",
                            enabled = vm.hasMinimumSubscriptions(),
                            modifier = Modifier
                                .constrainAs(buttonRef) {
                                    bottom.linkTo(parent.bottom, margin = AppDimens.dimens.medium)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                }
                                .fillMaxWidth()
                        )
                    }
                } else {
                    Spacer(modifier = Modifier.height(AppDimens.dimens.large))
                    // Retry asks the view model to observe the subscribed tags again, and the next
                    // state it emits replaces this error view.
                    AppRetryButton(onClick = {
                        vm.observeSubscribedTags()
                    })
                }
            }
        }
    }
}

/**
 * Draws one tag in one of three forms. If showImage is true and the tag has a non-blank image URL,
 * it shows a clickable image sized to chip height. If showImage is true with no usable image, it
 * falls back to a plain suggestion chip with the name. Otherwise it shows a filter chip whose
 * selected state follows the subscribed flag.
 */
@Composable
fun TagItem(
    dto: TagDto,
    showImage: Boolean = false,
    onClick: () -> Unit,
) {
    if (showImage) {
        val dtoUrl = dto.image
        if (!dtoUrl.isNullOrBlank()) {
            AppUrlImage(
                modifier = Modifier
                    .height(SuggestionChipDefaults.Height)
                    .padding(
                        horizontal = 0.dp,
                        vertical = AppDimens.dimens.small
                    )
                    .clickable { onClick() },
                url = dtoUrl,
                contentScale = ContentScale.FillHeight,
            )
        } else {
            SuggestionChip(
                onClick = onClick,
                label = {
                    Text(
                        text = dto.name,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelSmall
                    )
                },
                modifier = Modifier,
            )
        }
    } else {
        // The selected look comes only from dto.subscribed, so the chip changes appearance only
        // after the list is recomposed with an updated tag.
        val isSelected = dto.subscribed
        FilterChip(
            selected = isSelected,
            onClick = onClick,
            label = {
                Text(
                    text = dto.name,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelSmall
                )
            },
            leadingIcon = if (isSelected) {
                // The done icon is shown only on selected chips, and unselected chips get no
                // leading icon.
                SelectTagLambdas.doneIconLambda
            } else {
                null
            },
        )
    }
}

/**
 * Lays out tags left to right and wraps them onto new rows when the width runs out. Each tag's
 * click is forwarded to onClickTag together with that tag.
 */
@Composable
fun TagList(
    modifier: Modifier = Modifier,
    showImage: Boolean = false,
    tagList: List<TagDto>,
    onClickTag: (TagDto) -> Unit,
) {
    // maxItemsInEachRow is Int.MAX_VALUE, so there is no limit on items per row and only the
    // available width decides where rows break.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(AppDimens.dimens.small),
        verticalArrangement = Arrangement.spacedBy(
            space = AppDimens.dimens.medium,
            alignment = Alignment.CenterVertically
        ),
        maxItemsInEachRow = Int.MAX_VALUE,
    ) {
        tagList.forEach { tag ->
            Row(
                modifier = Modifier.height(SuggestionChipDefaults.Height),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TagItem(
                    dto = tag,
                    showImage = showImage,
                    onClick = { onClickTag(tag) }
                )
            }
        }
    }
}
