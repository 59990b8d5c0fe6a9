/*
 * Builds a discovery screen in Compose: a search bar, an optional top ad banner, loading and error
 * indicators, and a lazy list of content groups. Each group is drawn through DiscoverGroup, which
 * puts an optional title above group-specific content: horizontal rows of users or categories, a
 * tag list, or auto-scrolling pagers of deals or banners whose intervals come from config.
 * DiscoverScreen collects state from DiscoverViewModel and sends follow, subscribe and tag actions
 * back to it as calls with a target boolean. Search and profile taps start other activities
 * through Intents, and every label, flag and interval is read with the getConfig helpers.
 */
package app.discover.compose

import app.analytics.AnalyticsHub
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.torrorix.hotdeals.core.model.model.CategoryDto
import com.torrorix.hotdeals.core.model.model.DiscoverGroupDto
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.TagDto
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.ui.discover.compose.DiscoverViewModel
import com.torrorix.hotdeals.ui.searchResult.SearchActivity
import com.torrorix.hotdeals.ui.userProfile.UserProfileActivity
import app.ui.appbar.AppButtonPrimary
import app.ui.appbar.AppButtonSecondary
import app.ui.appbar.AppUrlImage as AppImagePath
import app.ui.appbar.AppSearchBar
import app.bindingutils.getConfigBoolean
import app.bindingutils.getConfigInt
import app.bindingutils.getConfigString
import app.bindingutils.toAbsoluteImageUrl
import app.ui.placeholders.LoadingIndicator
import zennonix.tag.TagList
import theme.AppDimens
import app.ui.compose.AdBannerItem
import app.ui.compose.AdPlacement
import app.ui.compose.AppHorizontalPager
import app.ui.compose.AppListLoadError as appListLoadError

/**
 * Shows a group's users in a horizontally scrolling row, with the same spacing between items and
 * at both edges.
 */
@Composable
fun DiscoverUserGroup(dto: DiscoverGroupDto, onUserDetail: (UserDto) -> Unit, followUser: (UserDto) -> Unit, unFollowUser: (UserDto) -> Unit) {
    DiscoverGroup(dto = dto) {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.defaultSpacing),
            contentPadding = PaddingValues(horizontal = AppDimens.defaultSpacing)
        ) {
            // UserRowContent returns a function that takes the row's scope, and calling it with
            // this adds the user items into this LazyRow.
            UserRowContent(dto, onUserDetail, followUser, unFollowUser)(this)
        }
    }
}

/**
 * A null tagList becomes an empty list, so TagList always gets a list, possibly with no tags.
 */
@Composable
fun DiscoverTagGroup(dto: DiscoverGroupDto, onClickTag: (TagDto) -> Unit) {
    DiscoverGroup(dto = dto) {
        TagList(
            modifier = Modifier.padding(horizontal = AppDimens.defaultSpacing),
            tagList = dto.tagList.orEmpty(),
            onClickTag = onClickTag
        )
    }
}

@Composable
fun DiscoverDealGroup(dto: DiscoverGroupDto) {
    val context = LocalContext.current
    // With a null dealList the pager gets zero pages.
    val pageCount = dto.dealList?.size ?: 0
    DiscoverGroup(dto = dto) {
        // The interval is read inside the group content, with 3000 passed as the fallback, and is
        // converted to Long for autoScrollDelay.
        val duration = getConfigInt("discover.deal.switch.interval", PageManager.HOMEPAGEMANAGER, 3000)
        // A new DealPageContent is built for each page, using the context captured above, and
        // renders the page at the pager's index.
        AppHorizontalPager(pageCount = pageCount, autoScrollDelay = duration.toLong()) { page ->
            DealPageContent(dto, context).renderDealPage(this, page)
        }
    }
}

@Composable
fun DiscoverCategoryGroup(dto: DiscoverGroupDto, subscribeCategory: (CategoryDto) -> Unit, unSubscribeCategory: (CategoryDto) -> Unit) {
    DiscoverGroup(dto = dto) {
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(AppDimens.defaultSpacing),
            contentPadding = PaddingValues(horizontal = AppDimens.defaultSpacing)
        ) {
            // Like the user row, CategoryRowContent returns a scope function that is applied to
            // this LazyRow.
            CategoryRowContent(dto, subscribeCategory, unSubscribeCategory)(this)
        }
    }
}

@Composable
fun DiscoverBannerGroup(dto: DiscoverGroupDto) {
    val context = LocalContext.current
    // Unlike the deal group, the interval is read before DiscoverGroup, and bannerList is sized
    // without a null fallback.
    val duration = getConfigInt("discover.banner.switch.interval", PageManager.HOMEPAGEMANAGER, 3000)
    DiscoverGroup(dto = dto) {
        AppHorizontalPager(pageCount = dto.bannerList.size, autoScrollDelay = duration.toLong()) { page ->
            BannerPageContent(dto, context).renderBannerPage(this, page)
        }
    }
}

/**
 * Stacks an optional title above the caller's content in a start-aligned column, using the default
 * spacing.
 */
@Composable
fun DiscoverGroup(dto: DiscoverGroupDto, content: @Composable () -> Unit) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(AppDimens.defaultSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // The title is left out when it is null or empty, so untitled groups start directly with
        // their content.
        if (dto.title.isNullOrEmpty().not()) {
            // The check above guarantees a non-empty title here, so the empty-string fallback only
            // satisfies the type.
            Text(
                dto.title ?: "",
                style = MaterialTheme.typography.titleSmall,
                modifier = Modifier.padding(horizontal = AppDimens.defaultSpacing)
            )
        }
        content.invoke()
    }
}

/**
 * Renders a bordered card with a round image, a bold title and a follow toggle, and
 * subscribeAction receives the state the user asks for, not the current one.
 */
@Composable
fun DiscoverItemWithSubscribeButton(title: String, imageUrl: String, subscribed: Boolean, onSubscribe: (() -> Unit)? = null, subscribeAction: (Boolean) -> Unit) {
    // The card only becomes clickable when a click handler is given
    Card(modifier = Modifier.then(onSubscribe?.let { Modifier.clickable { it() } } ?: Modifier), colors = CardDefaults.cardColors(containerColor = Color.Transparent), border = BorderStroke(0.5.dp, MaterialTheme.colorScheme.onSurfaceVariant)) {
        Column(
            modifier = Modifier.padding(AppDimens.cardPadding), horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image is 68dp wide with a circular border, padded inside it, and
            // aspectRatio(1.0f) makes it square so the circle is not stretched.
            AppImagePath(
                modifier = Modifier
                    .width(68.dp)
                    .border(BorderStroke(0.5.dp, MaterialTheme.colorScheme.onSurfaceVariant), CircleShape)
                    .padding(AppDimens.imagePadding)
                    .aspectRatio(1.0f),
                url = imageUrl.toAbsoluteImageUrl()
            )
            Spacer(modifier = Modifier.height(AppDimens.smallSpacing))
            Text(
                title,
                style = MaterialTheme.typography.bodySmall,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(AppDimens.defaultSpacing))
            // Both labels come from the discover.user config keys, whatever kind of item the card
            // shows.
            if (subscribed) {
                val text = getConfigString("discover.user.following", PageManager.HOMEPAGEMANAGER)
                // A subscribed item shows the primary button, and clicking it passes false to
                // unsubscribe.
                AppButtonPrimary(onClick = { subscribeAction(false) }, text = text)
            } else {
                val text = getConfigString("discover.user.follow", PageManager.HOMEPAGEMANAGER)
                // An unsubscribed item shows the secondary button, and clicking it passes true to
                // subscribe.
                AppButtonSecondary(onClick = { subscribeAction(true) }, text = text)
            }
        }
    }
}

@Composable
fun DiscoverScreen(
    model: DiscoverViewModel = hiltViewModel(),
    analyticsManager: AnalyticsHub
) {
    // Keyed on Unit, the effect runs once while the screen stays in composition, so recompositions
    // do not log extra screen views.
    LaunchedEffect(Unit) {
        val value = getConfigString("analytics.screen.discover",PageManager.ANALYTICSPAGEMANAGER)
        analyticsManager.trackScreenView(value, "DiscoverScreen")
    }
    // Each new uiState emitted by the view model triggers a recomposition of this screen.
    val uiState by model.uiState.collectAsState()
    // rememberSaveable keeps the typed query across configuration changes, and onSearch starts a
    // keyword search with the latest value.
    var query by rememberSaveable { mutableStateOf("") }
    // The ad flag is read once and then remembered, so a config change only takes effect after the
    // screen leaves and re-enters composition.
    val showTopBanner = remember {
        getConfigBoolean("ads.discover.show.topbanner", PageManager.GENERALPAGEMANAGER)
    }
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(AppDimens.defaultSpacing)
    ) {
        val inputHint = getConfigString("discover.search.hint", PageManager.HOMEPAGEMANAGER)
        AppSearchBar(hintText = inputHint, onQueryChange = {
            query = it
        }, onSearch = {
            context.startActivity(SearchActivity.createKeywordIntent(context, query))
        })
        if (showTopBanner) {
            AdBannerItem(placement = AdPlacement.DISCOVER_TOP)
        }
        // Loading, error and list are checked separately, so a spinner, an error and the current
        // list can all show at the same time.
        if (uiState.showLoading) {
            LoadingIndicator(4) {}
        }
        // The error view appears only for a non-empty errorMessage, and its retry calls
        // loadDiscover again.
        if (uiState.errorMessage.isNullOrEmpty().not()) {
            appListLoadError(
                retry = {
                    model.loadDiscover()
                },
            )
        }
        // The list is always rendered, so during a reload the previous groups stay visible.
        DiscoverGroupList(
            list = uiState.discoverList,
            onClickTag = {
                if (it.subscribed) {
                    // A tap flips the tag's subscription: a subscribed tag sends false, any other
                    // sends true.
                    model.subscribeTag(it, false)
                } else {
                    model.subscribeTag(it, true)
                }
            },
            subscribeCategory = { model.subscribeCategory(it, true) },
            unSubscribeCategory = { model.subscribeCategory(it, false) },
            followUser = { model.followUser(it, true) },
            unFollowUser = { model.followUser(it, false) },
            onUserDetail = {
                context.startActivity(UserProfileActivity.createIntent(context, it))
            }
        )
    }
}

/**
 * Fills the remaining space with a lazily composed column of groups, separated by groupSpacing.
 */
@Composable
fun DiscoverGroupList(
    list: List<DiscoverGroupDto>,
    onClickTag: (TagDto) -> Unit,
    subscribeCategory: (CategoryDto) -> Unit,
    unSubscribeCategory: (CategoryDto) -> Unit,
    followUser: (UserDto) -> Unit,
    unFollowUser: (UserDto) -> Unit,
    onUserDetail: (UserDto) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(AppDimens.groupSpacing)
    ) {
        // Items are added by count and looked up by index with no keys, so each group is
        // identified only by its position.
        items(list.size) { index ->
            val item = list[index]
            // Each group is passed, along with every action callback, to DiscoverGroupUpdater.
            DiscoverGroupUpdater(item, onClickTag, subscribeCategory, unSubscribeCategory, followUser, unFollowUser, onUserDetail)
        }
    }
}
