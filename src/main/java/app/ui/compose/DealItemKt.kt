/*
 * Renders one deal card in Jetpack Compose from a DealDto and optionally wraps it for swiping.
 * DealItem decides whether to wrap RealDealItem in AppSwipeableItem. RealDealItem lays out, from
 * top to bottom, an optional status banner, then a square thumbnail with an optional ribbon
 * overlay beside DealItemRightContent, then DealItemFooter. DealItemRightContent stacks the vote
 * row, the title, DealPriceContainer and the tags. No composable here keeps state: every value is
 * read from the DealDto, and the click callbacks are passed down unchanged to the child that uses
 * them. DiscountCodeView is a separate dashed-outline box that copies a code to the clipboard.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.ContentCut
import androidx.compose.material.icons.outlined.Favorite
import androidx.compose.material.icons.outlined.RemoveRedEye
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import app.bindingutils.copyToClipboard
import app.bindingutils.getConfigString
import app.bindingutils.toAbsoluteImageUrl
import app.ui.appbar.AppTextButton
import app.ui.appbar.AppUrlImage
import app.ui.icons.CargoIcon
import app.ui.icons.FreeCargoTry
import com.torrorix.hotdeals.R.drawable as DrawableIds
import app.ui.theme.AppDimens
import com.torrorix.hotdeals.core.model.model.DealDto
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.PublishStatus
import com.torrorix.hotdeals.core.model.model.TagDto
import zennonix.tag.TagList

/**
 * Shows the comment count beside a drawable-resource icon. The icon uses iconSizeSm, while the
 * view and save counters use iconSizeMd. A null count gives an empty label, but the icon is still
 * drawn.
 */
@Composable
fun DealCommentCount(text: String?) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingXs())
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(DrawableIds.comment),
            contentDescription = "comment",
            modifier = Modifier.Companion.size(AppDimens.iconSizeSm()),
            tint = MaterialTheme.colorScheme.outline
        )
        Text(
            text = text.orEmpty(),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

/**
 * Entry point for one card. The same eight arguments reach RealDealItem in both branches. The
 * swipe flags and the nullable swipe callbacks are only forwarded to AppSwipeableItem.
 */
@Composable
fun DealItem(
    dto: DealDto,
    goDetail: () -> Unit,
    quickView: () -> Unit,
    cancelVote: () -> Unit,
    upVote: () -> Unit,
    downVote: () -> Unit,
    onUserClick: () -> Unit,
    onTagClicked: (value: TagDto) -> Unit,
    swipeLeftEnabled: Boolean = false,
    swipeRightEnabled: Boolean = false,
    onSwipeLeft: (() -> Unit)? = null,
    onSwipeRight: (() -> Unit)? = null
) {
    // When neither swipe direction is enabled, the card is emitted bare and the function returns
    // early, so AppSwipeableItem never enters the composition. If either flag is true, for example
    // left true and right false, the wrapped branch below runs.
    if (!swipeLeftEnabled && !swipeRightEnabled) {
        RealDealItem(
            dto,
            goDetail,
            quickView,
            cancelVote,
            upVote,
            downVote,
            onTagClicked,
            onUserClick
        )
        return
    }

    // Arguments are positional here, so their order must match the parameter order of
    // AppSwipeableItem.
    AppSwipeableItem(
        swipeLeftEnabled,
        swipeRightEnabled,
        onSwipeLeft, onSwipeRight,
        content = {
            RealDealItem(
                dto,
                goDetail,
                quickView,
                cancelVote,
                upVote,
                downVote,
                onTagClicked,
                onUserClick
            )
        })
}

/**
 * Bottom row of the card: the creator on the left, then the view count, the comment count and,
 * when it applies, a quick-view button.
 */
@Composable
fun DealItemFooter(
    dto: DealDto,
    quickView: () -> Unit,
    onUserClick: () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ItemUserView(
            userDto = dto.createrUser,
            onClicked = onUserClick
        )
        // The weighted Spacer takes all leftover width, which pushes the counters and the button
        // against the end of the row.
        Spacer(modifier = Modifier.Companion.weight(1f))
        DealViewCount(dto.viewCount)
        Spacer(modifier = Modifier.Companion.width(AppDimens.spacingSm()))
        DealCommentCount(dto.commentCount)
        // The quick-view button appears only when linkButtonDto exists and its deeplink is
        // non-null. Its label comes from getConfigString under PageManager.HOMEPAGEMANAGER.
        if (dto.linkButtonDto?.deeplink != null) {
            AppTextButton(
                onClick = quickView,
                text = getConfigString("deal.item.text.quick.view", PageManager.HOMEPAGEMANAGER),

                )
        }
    }
}

/**
 * Right-hand column beside the thumbnail. The vote callbacks and onTagClicked are passed straight
 * through to VoteView and TagList.
 */
@Composable
fun DealItemRightContent(
    dto: DealDto,
    cancelVote: () -> Unit,
    upVote: () -> Unit,
    downVote: () -> Unit,
    onTagClicked: (value: TagDto) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacingSm()),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            VoteView(
                type = dto.voteType,
                cancelVote = cancelVote,
                upVote = upVote,
                downVote = downVote,
                voteCount = dto.ratingCount,
            )

            // The weighted Spacer pushes the creation date to the far end of the vote row. A null
            // date renders as empty text.
            Spacer(modifier = Modifier.Companion.weight(1f))
            Text(
                text = dto.createdDateStr.orEmpty(),
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.labelSmall
            )
        }
        // The Column's spacedBy also applies on each side of this Spacer, so the gap between the
        // vote row and the title is spacingSm + spacingMd + spacingSm.
        Spacer(modifier = Modifier.Companion.height(AppDimens.spacingMd()))
        Text(
            text = dto.title.orEmpty(),
            style = MaterialTheme.typography.titleSmall
        )

        DealPriceContainer(dto)
        // Tags start below the price row with extra top padding.
        TagList(
            Modifier.Companion.padding(top = AppDimens.spacingMd()),
            tagList = dto.tagList.toList(),
            onClickTag = onTagClicked
        )
    }
}

/**
 * Price line. The amounts, the free-shipping marker and the cargo fee all go in one horizontal Row
 * spaced by spacingSm.
 */
@Composable
fun DealPriceContainer(deal: DealDto) {
    Column(
        modifier = Modifier.Companion.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacingSm()),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingSm()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val price = deal.price
            if (price != null) {
                // stripTrailingZeros followed by toPlainString turns 149.900 into "149.9", and
                // turns 1000, which strips to 1E+3, back into "1000". The currency symbol is
                // appended with no space in between.
                Text(
                    text = price.stripTrailingZeros().toPlainString() + deal.priceCurrency.symbol,
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontWeight = FontWeight.Bold
                    )
                )
                // The struck-through market price is shown only inside the non-null price branch.
                // If price is null, marketPrice is not shown even when it is set.
                deal.marketPrice?.let { marketPrice ->
                    Text(
                        text = marketPrice.stripTrailingZeros().toPlainString() + deal.priceCurrency.symbol,
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        style = MaterialTheme.typography.labelMedium.copy(
                            textDecoration = TextDecoration.LineThrough
                        )
                    )
                }

            }
            // freeCargo and cargoFee are checked independently, so both markers can appear
            // together. The free-cargo label is looked up under PageManager.ADMINPAGEMANAGER
            // rather than the home page manager.
            if (deal.freeCargo) {
                FreeCargoTry()
                Text(
                    text = getConfigString(
                        "deal.item.text.free.cargo",
                        PageManager.ADMINPAGEMANAGER
                    ),
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    style = MaterialTheme.typography.labelSmall
                )

            }
            // A non-null cargo fee is formatted the same way as the price and is shown after
            // CargoIcon.
            deal.cargoFee?.let {
                CargoIcon(modifier = Modifier.Companion.height(AppDimens.iconSizeMd()))
                Text(
                    text = it.stripTrailingZeros().toPlainString() + deal.priceCurrency.symbol,
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}

/**
 * Favorite-count badge with the same layout as DealViewCount; a null text shows as an empty label.
 */
@Composable
fun DealSaveCount(text: String?) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingXs())
    ) {
        Icon(
            imageVector = Icons.Outlined.Favorite,
            contentDescription = "favorite",
            modifier = Modifier.Companion.size(AppDimens.iconSizeMd()),
            tint = MaterialTheme.colorScheme.outline
        )
        Text(
            text = text.orEmpty(),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.labelSmall
        )
    }
}


/**
 * View-count badge; the outline colour and the labelSmall style match the other counters.
 */
@Composable
fun DealViewCount(text: String?) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingXs())
    ) {
        Icon(
            imageVector = Icons.Outlined.RemoveRedEye,
            contentDescription = "view",
            modifier = Modifier.Companion.size(AppDimens.iconSizeMd()),
            tint = MaterialTheme.colorScheme.outline
        )
        Text(
            text = text.orEmpty(),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

/**
 * Dashed-outline box showing a discount code. Tapping it runs onCopy and then puts the code on the
 * clipboard.
 */
@Composable
fun DiscountCodeView(
    code: String?,
    onCopy: () -> Unit
) {
    if (code.isNullOrBlank()) return // Boşsa gösterme

    // The Context is read here during composition because CompositionLocals cannot be read inside
    // the non-composable click lambda.
    val context = LocalContext.current

    // The stroke is 3 drawing units wide, and the dash pattern draws 10 units then leaves a
    // 10-unit gap, starting at phase 0.
    val stroke = Stroke(
        width = 3f,
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
    )

    // The colour is captured here because the drawBehind lambda runs in a DrawScope, where
    // MaterialTheme cannot be read.
    val primary = MaterialTheme.colorScheme.primary

    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The top padding is applied before drawBehind and clickable, so the outline and the tap
        // target both begin below that strip. This leaves room at the top edge where the outer Box
        // places the scissors icon.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppDimens.spacingLg())
                .drawBehind {
                    drawRoundRect(
                        color = primary,
                        style = stroke
                    )
                }
                .clickable {
                    // onCopy runs before the clipboard write. The code is already smart-cast to
                    // non-null by the isNullOrBlank check above.
                    onCopy()
                    context.copyToClipboard("İndirim Kodu", code)
                },
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = code,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppDimens.spacingMd()),
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.Bold
                ),
                textAlign = TextAlign.Center
            )
            // The copy icon sits at the centre-end of the outlined box, on top of the full-width
            // centred text.
            Icon(
                imageVector = Icons.Outlined.ContentCopy,
                contentDescription = "copy",
                modifier = Modifier
                    .size(AppDimens.iconSizeMd())
                    .align(Alignment.CenterEnd),
                tint = primary
            )

        }
        // Placed at TopStart of the outer Box, this icon lands in the padded strip above the
        // dashed outline, outside the clickable area.
        Icon(
            imageVector = Icons.Outlined.ContentCut,
            contentDescription = "cut",
            modifier = Modifier
                .size(AppDimens.iconSizeMd())
                .align(Alignment.TopStart),
            tint = primary
        )
    }
}

/**
 * Builds the card body. The whole Column is clickable and calls goDetail for taps that no child
 * handles.
 */
@Composable
fun RealDealItem(
    dto: DealDto,
    goDetail: () -> Unit,
    quickView: () -> Unit,
    cancelVote: () -> Unit,
    upVote: () -> Unit,
    downVote: () -> Unit,
    onTagClicked: (value: TagDto) -> Unit,
    onUserClick: () -> Unit
) {
    Column(
        modifier = Modifier.Companion
            .background(MaterialTheme.colorScheme.surface)
            .clickable { goDetail() },

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // İçerik
        if (dto.status != PublishStatus.PUBLISHED) {
            // The banner needs both a non-published status and a non-null statusDescription;
            // published deals never show it.
            dto.statusDescription?.let {
                var containerColor: Color
                var contentColor: Color =
                    Color.Companion.Transparent

                // WAITING_FOR_REVIEW uses the primary-container colours and NOT_PUBLISHED uses the
                // error-container colours. Any other status gets the surface background, and
                // contentColor keeps its initial Transparent value.
                when (dto.status) {
                    PublishStatus.WAITING_FOR_REVIEW -> {
                        containerColor =
                            MaterialTheme.colorScheme.primaryContainer
                        contentColor =
                            MaterialTheme.colorScheme.onPrimaryContainer
                    }

                    PublishStatus.NOT_PUBLISHED -> {
                        containerColor = MaterialTheme.colorScheme.errorContainer
                        contentColor =
                            MaterialTheme.colorScheme.onErrorContainer
                    }

                    else -> {
                        containerColor = MaterialTheme.colorScheme.surface
                    }

                }
                Row(
                    Modifier
                        .fillMaxWidth()
                        .background(containerColor)
                        .padding(AppDimens.spacingXl()),
                    horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingSm()),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = Icons.Filled.Warning,
                        null,
                        tint = contentColor
                    )
                    Text(
                        it,
                        color = contentColor,
                        modifier = Modifier.Companion.fillMaxWidth(),
                        style = MaterialTheme.typography.labelSmall,

                        fontWeight = FontWeight.Companion.Bold
                    )
                }
            }
        }
        Column(
            modifier = Modifier.Companion.padding(AppDimens.spacingMd()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // firstOrNull yields null for an empty imageList, so AppUrlImage then gets a null url.
            val image: String? = dto.imageList.firstOrNull()
            val ribbonUrl: String? = dto.ribbonUrl
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The thumbnail slot is 30% of the row width and square. Because the end padding
                // comes after aspectRatio, the image draws inside a box narrowed by spacingMd.
                Box(
                    modifier = Modifier.Companion
                        .fillMaxWidth(0.3f)
                        .aspectRatio(1f)
                        .padding(end = AppDimens.spacingMd()),
                    contentAlignment = Alignment.Companion.TopStart
                ) {
                    // ContentScale.Inside scales the image down to fit the square but never
                    // enlarges it.
                    AppUrlImage(
                        Modifier.Companion
                            .fillMaxSize()
                            .aspectRatio(1f),
                        url = image?.toAbsoluteImageUrl(),
                        contentScale = ContentScale.Companion.Inside,
                    )

                    // The ribbon is declared after the main image, so the Box draws it on top, at
                    // the top-start corner, half the slot width and square.
                    if (ribbonUrl != null) {
                        AppUrlImage(
                            Modifier.Companion
                                .fillMaxWidth(0.5f)
                                .aspectRatio(1f)
                                .align(Alignment.Companion.TopStart),
                            url = ribbonUrl.toAbsoluteImageUrl(),
                        )
                    }
                }
                // The right column fills whatever width the thumbnail slot leaves in the Row.
                DealItemRightContent(
                    dto,
                    cancelVote = cancelVote,
                    upVote = upVote,
                    downVote = downVote,
                    onTagClicked = onTagClicked
                )
            }
            // The footer spans the full padded width below both the thumbnail and the right
            // column.
            DealItemFooter(
                dto = dto,
                quickView = quickView,
                onUserClick = onUserClick
            )
        }
    }
}
