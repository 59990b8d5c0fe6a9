/*
 * Builds the deal detail screen in Jetpack Compose, along with the pieces it is made from.
 * DealDetailScreen reads the deal from the view model's state flow and the comments from a paging
 * flow. It logs view analytics once the deal title is known, keeps a comment input in the bottom
 * bar, and lays a transparent top bar over a lazy list filled by DealDetailLazyColumn. The other
 * composables draw parts of a deal: the image pager and ribbon, the vote, count, price, tag, code,
 * link, save and share block, the author and description section, and a single comment row. Data
 * comes in as DTOs, and user actions go out through lambdas passed in by the caller.
 */
package dealdetail.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.analytics.AnalyticsHub
import app.bindingutils.getConfigBoolean
import app.bindingutils.getConfigString
import app.ui.appbar.AppButtonPrimary as AppButton
import app.ui.appbar.ClickableTextWithLinks
import app.ui.appbar.appBarWTitle
import app.ui.compose.AppHorizontalImagePager
import app.ui.compose.DealCommentCount
import app.ui.compose.DealPriceContainer
import app.ui.compose.DiscountCodeView
import app.ui.compose.DealSaveCount
import app.ui.compose.InformationBox
import app.ui.compose.ItemUserView
import app.ui.compose.DealViewCount
import app.ui.compose.VoteView
import com.torrorix.hotdeals.core.model.model.CommentDto
import com.torrorix.hotdeals.core.model.model.DealDto
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.core.model.model.TagDto
import com.torrorix.hotdeals.ui.dealDetail.DealDetailItem
import com.torrorix.hotdeals.ui.dealDetail.DealDetailViewModel
import com.torrorix.hotdeals.util.imagePagerDialog.ImageListShowActivity
import zennonix.tag.TagList as TagListView
import app.ui.theme.AppDimens

/**
 * Screen entry point. It recomposes whenever the view model's deal state emits, and it reloads the
 * comment pages when that state sets updateCommentList. Back navigation and user deeplinks go to
 * the caller through onBackClicked and goDeeplink.
 */
@Composable
fun DealDetailScreen(
    vm: DealDetailViewModel,
    onBackClicked: () -> Unit,
    goDeeplink: (deepLink: String) -> Unit,
    analyticsManager: AnalyticsHub
) {
    // collectAsState subscribes while this composable is in composition and starts from the state
    // flow's current value, so uiState is always present. The deal inside it may still be null.
    val uiState by vm.dealStateFlow.collectAsState()
    // Guards the one-time view event. It is held with remember, not rememberSaveable, so it lasts
    // only as long as this composition and is not saved across activity recreation.
    val isShowTopBannerEvent = remember { mutableStateOf(false) }
    // The config flag is read once on first composition and then kept in state, so a later config
    // change does not reach a screen that is already open. The state object itself is passed down
    // as showTopBar.
    val isShowTopBanner = remember { mutableStateOf(getConfigBoolean("ads.dealdetail.comment.show.topbanner", PageManager.GENERALPAGEMANAGER)) }
    val deal: DealDto? = uiState.deal
    // Comments arrive as paged items; refresh() below drops the loaded pages and loads again from
    // the start.
    val dealComments: LazyPagingItems<DealDetailItem> = vm.commentPagingFlow.collectAsLazyPagingItems()
    // Keyed on deal, so the block restarts each time a deal that is not equal to the previous one
    // arrives, for example first the id-only deal and then the loaded one. Only the pass where the
    // title is present and the guard is still false logs anything.
    LaunchedEffect(deal) {
        // deal_id is put in even when the deal or its id is null, so the map always carries that
        // key.
        val params = mutableMapOf<String, Any?>("deal_id" to deal?.id)
        // The view event is logged only once, after the deal title is known
        if (!deal?.title.isNullOrBlank() && !isShowTopBannerEvent.value) {
            params["deal_title"] = deal?.title
            isShowTopBannerEvent.value = true
            // The event name is looked up from analytics config at send time. The same params map,
            // now with deal_title added, goes to both this event and the screen view call below.
            analyticsManager.trackEvent(
                getConfigString(
                    "analytics.event.dealdetail.view",
                    PageManager.ANALYTICSPAGEMANAGER
                ),
                params
            )
            analyticsManager.trackScreenView(
                getConfigString(
                    "analytics.screen.dealdetail",
                    PageManager.ANALYTICSPAGEMANAGER
                ), "DealDetailScreen", params
            )
        }
    }
    // rememberSaveable keeps the typed comment across activity recreation. The same state is
    // shared with the input row and cleared after a comment list update.
    val commentText = rememberSaveable { mutableStateOf("") }
    val context = LocalContext.current
    // When the view model asks for a comment list update, this pass clears the flag, empties the
    // input and reloads comments. The Scaffold below stays in composition throughout.
    if (uiState.updateCommentList) {
        // These three steps run in the composition pass, not in an effect. The flag is cleared
        // through the view model first, so that a state where it is false does not repeat them.
        vm.resetUpdateCommentList()
        commentText.value = ""
        dealComments.refresh()
    }
        // Only the bottom inset of the scaffold padding is applied to the content. The list
        // therefore reaches the top of the screen, and the top bar drawn later in the Box sits
        // over it.
        Scaffold(
            bottomBar = {
                BottomAppBar {
                    // A new CommentInputRow is built over the shared commentText and the view
                    // model on each recomposition of the bar, and renderRow is called with it as
                    // receiver.
                    with(CommentInputRow(commentText, vm)) { renderRow() }
                }
            }
        ) { scaffoldPadding ->
            Box(
                modifier = Modifier.padding(
                    bottom = scaffoldPadding.calculateBottomPadding(),
                ),
                contentAlignment = Alignment.TopStart
            ) {
                // Until the deal loads (its title is known), the body is empty and only the bottom
                // bar shows. The deal the screen opens with may hold only its id: with no images its
                // first row has no height, the list then starts at the next row, and stays there
                // under the top bar once the pager comes.
                if (deal?.title != null) {
                    // fillMaxSize lets the list take the whole Box; the top bar that follows is
                    // drawn after it, and therefore on top of it.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                    ) {
                        // Called in the list's builder scope to add the deal and comment rows.
                        // launchUrl is the fixed "deal_detail" value, and user taps are forwarded
                        // to goDeeplink.
                        DealDetailLazyColumn(
                            pagingItems = dealComments,
                            dto = deal,
                            showTopBar = isShowTopBanner,
                            model = vm,
                            analytics = analyticsManager,
                            context = context,
                            launchUrl = "deal_detail",
                            onNavigateToUser = goDeeplink
                        )
                    }
                    // Theme colors are read in composition, so they follow the current color
                    // scheme. mediumTopAppBarColors is separately given a transparent container
                    // color.
                    val backgroundColor = MaterialTheme.colorScheme.secondaryContainer
                    val textColor = MaterialTheme.colorScheme.onSecondaryContainer
                    // Drawn only when the deal has a title, since it sits inside that check. The
                    // back button calls onBackClicked, and the actions are built by TopBarActions
                    // from the deal.
                    appBarWTitle(
                        title = "",
                        showBackButton = true,
                        actions = {
                            TopBarActions(
                                analytics = analyticsManager,
                                dto = deal,
                                context = context
                            )
                        },
                        actionOnBackPressed = { onBackClicked.invoke() },
                        backgroundColor = backgroundColor,
                        textColor = textColor,
                        colors = TopAppBarDefaults
                            .mediumTopAppBarColors(
                                containerColor = Color.Transparent
                            ),
                    )
                }
            }
        }
}

/**
 * Draws the deal's images and optional ribbon. Each part is skipped when its data is missing, so a
 * deal with no images and no ribbon text produces no height.
 */
@Composable
fun DealDetailTopItem(deal: DealDto) {
    val context = LocalContext.current
    // An empty image list emits no pager at all, rather than an empty one.
    if (deal.imageList.isNotEmpty()) {
        // A tap on an image opens ImageListShowActivity with the full list and the tapped index;
        // for example, tapping the third image passes index 2.
        AppHorizontalImagePager(
            imageList = deal.imageList,
        ) { index, _ ->
            context.startActivity(
                ImageListShowActivity.newIntent(
                    context,
                    deal.imageList,
                    index
                )
            )
        }
    }
    // The ribbon shows only when ribbonText is non-null; an empty string still produces a box.
    deal.ribbonText?.let { ribbonText ->
        val bacgroundColor = if (!deal.ribbonTextColor.isNullOrEmpty()) {
            // ribbonTextColor colors both the text and the icon. Color.parseColor accepts forms
            // such as "#RRGGBB" and "#AARRGGBB" and throws IllegalArgumentException for a string
            // it cannot parse. Null or empty values fall back to the theme color instead.
            Color(android.graphics.Color.parseColor(deal.ribbonTextColor))
        } else {
            MaterialTheme.colorScheme.onSecondaryContainer
        }
        val backGround = if (!deal.ribbonColor.isNullOrEmpty()) {
            // The same rule applies to the box background: a non-empty ribbonColor is parsed,
            // otherwise secondaryContainer is used.
            Color(
                android.graphics.Color.parseColor(deal.ribbonColor)
            )
        } else {
            MaterialTheme.colorScheme.secondaryContainer
        }
        InformationBox(
            message = ribbonText,
            backgroundColor = backGround,
            textColor = bacgroundColor,
            iconColor = bacgroundColor,
            horizontalArrangement = Arrangement.Center
        )
    }
}

/**
 * Lays out the main body of a deal from top to bottom: votes and counts, date, title, price, tags,
 * optional discount code, link buttons, save and share, then the about section. It keeps no state:
 * every action is a callback and every shown value comes from deal, so the display changes only
 * when a new DealDto is passed in.
 */
@Composable
fun DealDetailActionsItem(
    deal: DealDto,
    onFavClicked: () -> Unit,
    onUnFavClicked: () -> Unit,
    onShareClicked: () -> Unit,
    cancelVoteDeal: () -> Unit,
    upVoteDeal: () -> Unit,
    downVoteDeal: () -> Unit,
    onClickLink: (String) -> Unit,
    onClickTag: (TagDto) -> Unit,
    onUserClick: () -> Unit,
    onCopy: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(AppDimens.spacingMedium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            // VoteView receives the current vote type, the rating count and the three vote lambdas
            // unchanged.
            VoteView(
                type = deal.voteType,
                voteCount = deal.ratingCount,
                cancelVote = cancelVoteDeal,
                upVote = upVoteDeal,
                downVote = downVoteDeal
            )
            // The weighted spacer takes all free width, pushing the view, save and comment counts
            // to the right end of the row.
            Spacer(modifier = Modifier.weight(1f))
            DealViewCount(deal.viewCount)
            Spacer(modifier = Modifier.width(AppDimens.spacingExtraSmall))
            DealSaveCount(deal.favoriteCount)
            Spacer(modifier = Modifier.width(AppDimens.spacingExtraSmall))
            DealCommentCount(deal.commentCount)
        }
        Spacer(modifier = Modifier.height(AppDimens.spacingSmall))
        Text(
            text = deal.createdDateStr.toString(),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.labelSmall,
        )
        Spacer(modifier = Modifier.height(AppDimens.spacingMedium))
        // A null title shows as empty text.
        Text(
            text = deal.title ?: "",
            style = MaterialTheme.typography.titleSmall
        )
        Spacer(modifier = Modifier.height(AppDimens.spacingMedium))
        DealPriceContainer(deal = deal)
        Spacer(modifier = Modifier.height(AppDimens.spacingMedium))
        val tagList = deal.tagList.toList()
        // Tag taps are passed back as the tapped TagDto through onClickTag.
        TagListView(
            tagList = tagList,
            onClickTag = onClickTag
        )
        Spacer(modifier = Modifier.height(AppDimens.spacingExtraLarge))
        // The code view and the spacer after it appear only when discountCode is non-null; onCopy
        // is passed through for the copy action.
        deal.discountCode?.let { discountCode ->
            DiscountCodeView(discountCode, onCopy)
            Spacer(modifier = Modifier.height(AppDimens.spacingSmall))
        }
        // Holds up to two buttons, each with weight 1f, so when both appear they split the row's
        // width equally.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingExtraSmall),
        ) {
            deal.linkButtonDto?.let {
                // The link button shows when linkButtonDto is non-null and takes its label from
                // config. A null deeplink is sent to onClickLink as an empty string.
                AppButton(
                    onClick = {
                        onClickLink(deal.linkButtonDto?.deeplink ?: "")
                    },
                    modifier = Modifier.weight(1f),
                    text = getConfigString(
                        "dealdetail.title.go.link",
                        PageManager.DEALDETAILPAGEMANAGER
                    )
                )
            }
            // The PDF button uses its own title as its label, with the same empty-string fallback
            // for both deeplink and title.
            deal.pdfButtonDto?.let { pdfButtonDto ->
                AppButton(
                    onClick = {
                        onClickLink(pdfButtonDto.deeplink ?: "")
                    },
                    modifier = Modifier.weight(1f),
                    text = pdfButtonDto.title ?: "",
                )
            }
        }
        Spacer(modifier = Modifier.height(AppDimens.spacingExtraSmall))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            // A null isFavorite counts as not saved. This one flag picks the click action, the
            // icon and the label key, so all three change together when a deal with a new value
            // arrives.
            val isFavorate = deal.isFavorite ?: false
            Column(
                modifier = Modifier.clickable {
                    // Save and unsave are separate callbacks, and the one to call is chosen here
                    // from the current flag; for example, isFavorite true calls onUnFavClicked.
                    if (isFavorate) {
                        onUnFavClicked.invoke()
                    } else {
                        onFavClicked.invoke()
                    }
                },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    imageVector = if (isFavorate) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                    contentDescription = "favorite"
                )
                Text(
                    text = getConfigString(
                        if (isFavorate)
                            "dealdetail.title.saved"
                        else "dealdetail.title.save",
                        PageManager.DEALDETAILPAGEMANAGER
                    ),
                    style = MaterialTheme.typography.labelMedium
                )
            }
            // Share holds no state and only forwards the tap; its label also comes from config.
            Column(
                modifier = Modifier.clickable {
                    onShareClicked.invoke()
                },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    imageVector = Icons.Filled.Share,
                    contentDescription = "information"
                )
                Text(
                    text = getConfigString(
                        "dealdetail.title.button.share",
                        PageManager.DEALDETAILPAGEMANAGER
                    ),
                    style = MaterialTheme.typography.labelMedium
                )

            }
        }
        Spacer(Modifier.height(AppDimens.spacingHuge))
        // The about section is placed last, after a large gap, and receives onUserClick for the
        // author row.
        DealDetailAbout(deal, onUserClick)
    }
}

/**
 * Shows the deal's author and description under a fixed heading. A null createrUser still renders:
 * the name part of the byline is empty and the user view receives null.
 */
@Composable
fun DealDetailAbout(deal: DealDto, onUserClick: () -> Unit) {
    val user: UserDto? = deal.createrUser
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Fırsat Hakkında",
            style = MaterialTheme.typography.titleMedium
        )
        Spacer(Modifier.height(AppDimens.spacingMedium))
        // The byline joins two spans: the username in ExtraBold, then a fixed suffix in SemiBold,
        // with an empty name when the user or username is null.
        val message = buildAnnotatedString {
            withStyle(style = SpanStyle(fontWeight = FontWeight.ExtraBold)) {
                append(user?.username ?: "")
            }
            withStyle(style = SpanStyle(fontWeight = FontWeight.SemiBold)) {
                append(" paylaştı")
            }
        }
        // The trailing content shows the author's shortBio only when it is non-null.
        ItemUserView(user, message, onUserClick) {
            user?.shortBio?.let { shortBio ->
                Text(
                    text = shortBio,
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        Spacer(Modifier.height(AppDimens.spacingLarge))
        // A null description becomes empty text; otherwise ClickableTextWithLinks receives the
        // description as stored on the deal.
        ClickableTextWithLinks(
            text = deal.description ?: "",
            style = MaterialTheme.typography.titleSmall
        )

    }
}

/**
 * Renders one comment row: the author with the time, the message text and the vote controls. Votes
 * go out through the callbacks, and the shown vote type and count come only from the passed
 * CommentDto, so a new vote appears once the caller supplies an updated one.
 */
@Composable
fun CommentItem(
    commentDto: CommentDto,
    cancelVoteComment: () -> Unit,
    upVoteDealComment: () -> Unit,
    downVoteDealComment: () -> Unit,
    onUserClick: () -> Unit,
) {
    // Held with remember keyed on commentDto, so a different or updated comment given to the same
    // slot is picked up.
    val commentData by remember(commentDto) { mutableStateOf(commentDto) }
    Column(
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall),
        modifier = Modifier
            .padding(AppDimens.spacingMedium)
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // ItemUserView receives the comment's user and onUserClick; its trailing slot shows
            // timeText, or empty text when that is null.
            ItemUserView(commentData.user, onClicked = onUserClick) {
                Text(
                    text = commentData.timeText.orEmpty(),
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
        // A null message is shown as empty text through the same link-aware text view used for
        // deal descriptions.
        ClickableTextWithLinks(
            text = commentData.message.orEmpty(),
            style = MaterialTheme.typography.bodyMedium
        )
        VoteView(
            type = commentData.voteType,
            voteCount = commentData.ratingCount,
            cancelVote = cancelVoteComment,
            upVote = upVoteDealComment,
            downVote = downVoteDealComment
        )
    }
}
