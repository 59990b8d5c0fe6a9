package app.ui.compose

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.LazyPagingItems
import app.analytics.AnalyticsHub
import app.home.deals.DealsListItem
import com.torrorix.hotdeals.core.model.model.DealDto
import com.torrorix.hotdeals.core.model.model.VoteType
import com.torrorix.hotdeals.core.model.model.dealitemlist.DealItemType
import com.torrorix.hotdeals.ui.dealDetail.DealDetailActivity
import com.torrorix.hotdeals.ui.home.ItemListItemViewModel
import com.torrorix.hotdeals.ui.searchResult.SearchActivity

/**
 * Renders a paged deal list. Every analytics event is tagged with source. When onDealPrimary or
 * onDealSecondary is null, the matching tab action does nothing. A null deal title is sent as ""
 * everywhere except the profile event, which passes it unchanged. A missing creator is reported as
 * id 0L with an empty username.
 */
@Composable
fun AppItemListScreen(
    pagingItems: LazyPagingItems<DealsListItem>,
    connection: NestedScrollConnection? = null,
    model: ItemListItemViewModel = hiltViewModel(),
    showVotes: Boolean = false,
    showComments: Boolean = false,
    onDealPrimary: ((DealDto) -> Unit)? = null,
    onDealSecondary: ((DealDto) -> Unit)? = null,
    analyticsManager: AnalyticsHub,
    source: String = "deal_list"
) {
    // Read once in composable scope, because the click lambdas below run outside composition and
    // cannot read LocalContext themselves.
    val context = LocalContext.current

    GenericPagingScreen(pagingItems, connection) { item ->

        when {

            // The banner is matched by equality with the shared instance, not by type, so only
            // that marker renders an ad. Items matching neither branch render nothing.
            item == DealsListItem.BannerAd -> {
                AdBannerItem(placement = AdPlacement.ITEM_LIST)
            }

            item is DealsListItem.ItemWithIndex -> {
                // Only DEAL rows are drawn. Every other item type produces an empty slot.
                when (item.dto.itemType) {
                    DealItemType.DEAL -> {
                        // A DEAL row whose dealDto is null is skipped silently.
                        item.dto.dealDto?.let {
                            // Vote handlers set voteType on the shared dto before tracking. The
                            // reported vote string is the lowercased enum name, such as "up" or
                            // "down", or the literal "cancel".
                            DealItem(
                                dto = it,
                                goDetail = {
                                    context.startActivity(
                                        DealDetailActivity.createIntent(context, it)
                                    )
                                },
                                quickView = {
                                    it.linkButtonDto?.deeplink?.let { link ->
                                        context.startActivity(
                                            Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse(link)
                                            )
                                        )
                                        // Tracking runs only when a deeplink exists, and only
                                        // after startActivity returns. If no app can handle the
                                        // link, startActivity throws and the event is not sent.
                                        analyticsManager.trackDealGetDealClick(
                                            dealId = it.id,
                                            dealTitle = it.title ?: "",
                                            source = source
                                        )
                                    }
                                },
                                cancelVote = {
                                    it.voteType = null
                                    analyticsManager.trackDealVote(
                                        dealId = it.id,
                                        dealTitle = it.title ?: "",
                                        voteType = "cancel",
                                        source = source
                                    )
                                },
                                upVote = {
                                    it.voteType = VoteType.UP
                                    analyticsManager.trackDealVote(
                                        dealId = it.id,
                                        dealTitle = it.title ?: "",
                                        voteType = VoteType.UP.name.lowercase(),
                                        source = source
                                    )
                                },
                                downVote = {
                                    it.voteType = VoteType.DOWN
                                    analyticsManager.trackDealVote(
                                        dealId = it.id,
                                        dealTitle = it.title ?: "",
                                        voteType = VoteType.DOWN.name.lowercase(),
                                        source = source
                                    )
                                },
                                onUserClick = {
                                    analyticsManager.trackUserProfileClick(
                                        targetUserId = it.createrUser?.id ?: 0L,
                                        targetUsername = it.createrUser?.username.orEmpty(),
                                        source = source,
                                        dealId = it.id,
                                        dealTitle = it.title,
                                    )
                                },
                                onTagClicked = { tag ->
                                    analyticsManager.trackTagClick(
                                        tagId = tag.id,
                                        tagName = tag.name,
                                        dealId = it.id,
                                        dealTitle = it.title ?: "",
                                        source = source
                                    )
                                    context.startActivity(
                                        SearchActivity.createTagIntent(context, tag)
                                    )
                                },
                                swipeLeftEnabled = onDealPrimary != null,
                                swipeRightEnabled = onDealSecondary != null,
                                onSwipeLeft = { onDealPrimary?.invoke(it) },
                                onSwipeRight = { onDealSecondary?.invoke(it) }
                            )
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}
