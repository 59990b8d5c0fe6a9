/*
 * Builds the rows of a deal detail page inside a lazy list: the deal, an optional top-bar row, the
 * action row, a divider, a comments header, then one row per paging entry. Comment rows send their
 * votes and profile clicks to the view model, to analytics and to an activity launch. Paging
 * divider entries become ad banners. Every row shares the same deal DTO, so each comment event is
 * logged with that deal's id and title.
 */
package dealdetail.compose

import app.ui.compose.AdBannerItem
import app.ui.compose.AdPlacement
import app.analytics.AnalyticsHub
import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.torrorix.hotdeals.core.model.model.DealDto
import com.torrorix.hotdeals.core.model.model.VoteType
import com.torrorix.hotdeals.ui.dealDetail.DealDetailItem
import com.torrorix.hotdeals.ui.dealDetail.DealDetailViewModel
import com.torrorix.hotdeals.ui.userProfile.UserProfileActivity
import theme.AppDimens

/**
 * As a LazyListScope extension it only declares items, so it must be called inside a lazy list's
 * content block, and rows appear in the order declared.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
internal fun LazyListScope.DealDetailLazyColumn(
    pagingItems: LazyPagingItems<DealDetailItem>,
    dto: DealDto,
    showTopBar: MutableState<Boolean>,
    model: DealDetailViewModel,
    analytics: AnalyticsHub,
    context: Context,
    launchUrl: String,
    onNavigateToUser: (String) -> Unit,
) {
    item {
        with(DealItemContent(dto)) { renderItem() }
    }
    // Whether the top-bar item exists is decided while the list content is built, so a change to
    // showTopBar only takes effect when this scope runs again.
    if (getFlagValue(showTopBar)) {
        item(content = DealDetailComposables.topBarItem)
    }
    item {
        // launchUrl becomes the action row's source, and onNavigateToUser is passed as its
        // onReport callback.
        with(DealActionsItemContent(
            dto = dto,
            model = model,
            analytics = analytics,
            context = context,
            source = launchUrl,
            onReport = onNavigateToUser,
        )) { renderItem() }
    }
    item(content = DealDetailComposables.dividerItem)

    // The count comes from the DTO, not from the loaded items; for example, commentCount 12 shows
    // "Yorumlar (12)" even while fewer comments are loaded.
    item {
        Text(
            text = "Yorumlar (${dto.commentCount})",
            modifier = Modifier.padding(horizontal = AppDimens.horizontalPadding()),
            style = MaterialTheme.typography.titleMedium,
        )
        Spacer(modifier = Modifier.height(AppDimens.verticalSpacing()))
    }

    // Reading pagingItems[index] lets the paging library fetch further pages as rows appear, and a
    // null placeholder falls to the else branch and draws nothing.
    items(pagingItems.itemCount) { index ->
        when (val item = pagingItems[index]) {
            is DealDetailItem.CommentItem -> {
                val comment = item.dto
                // Each vote callback updates the view model before logging; the vote type comes
                // from the enum name, so VoteType.UP is logged as "up", and a null message or
                // title is logged as an empty string. A user click is always logged, with id 0 and
                // an empty name if the comment has no user, but the profile screen opens only when
                // a user is present.
                CommentItem(
                    commentDto = comment,
                    downVoteDealComment = {
                        model.voteDown(comment)
                        analytics.trackCommentVote(
                            commentId = comment.id,
                            comment = comment.message ?: "",
                            dealId = dto.id,
                            dealTitle = dto.title ?: "",
                            type = VoteType.DOWN.name.lowercase(),
                        )
                    },
                    upVoteDealComment = {
                        model.voteUp(comment)
                        analytics.trackCommentVote(
                            commentId = comment.id,
                            comment = comment.message ?: "",
                            dealId = dto.id,
                            dealTitle = dto.title ?: "",
                            type = VoteType.UP.name.lowercase(),
                        )
                    },
                    cancelVoteComment = {
                        model.cancelVote(comment)
                        analytics.trackCommentVote(
                            commentId = comment.id,
                            comment = comment.message ?: "",
                            dealId = dto.id,
                            dealTitle = dto.title ?: "",
                            type = "cancel",
                        )
                    },
                    onUserClick = {
                        analytics.trackUserProfileClick(
                            userId = comment.user?.id ?: 0L,
                            username = comment.user?.username ?: "",
                            source = "deal_detail_comment",
                            dealId = dto.id,
                            dealTitle = dto.title,
                        )
                        comment.user?.let { context.startActivity(UserProfileActivity.createIntent(context, it)) }
                    },
                )
                Divider()
            }

            // A Divider entry is shown as an ad banner, not a spinner.
            DealDetailItem.Divider -> AdBannerItem(placement = AdPlacement.DEAL_COMMENT_LIST)

            else -> Unit
        }
    }
}
