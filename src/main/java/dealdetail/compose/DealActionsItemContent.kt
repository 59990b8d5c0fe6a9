package dealdetail.compose

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.analytics.AnalyticsHub
import app.bindingutils.getConfigString
import app.bindingutils.shareDeal
import com.torrorix.hotdeals.core.model.model.DealDto
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.TagDto
import com.torrorix.hotdeals.core.model.model.VoteType
import com.torrorix.hotdeals.ui.dealDetail.DealDetailViewModel
import com.torrorix.hotdeals.ui.searchResult.SearchActivity

internal class DealActionsItemContent(
    private val dto: DealDto,
    private val model: DealDetailViewModel,
    private val analytics: AnalyticsHub,
    private val context: Context,
    private val source: String,
    private val onReport: (String) -> Unit,
) {
    @Composable
    fun LazyItemScope.renderItem() {
        // Arguments are positional and must follow dealDetailActionsItem's parameter order.
        // Several are () -> Unit, so swapping two of them still compiles.
        dealDetailActionsItem(
            dto,
            FavoriteAction(model, dto, analytics),
            UnfavoriteAction(model, dto, analytics),
            ShareDealAction(context, dto, analytics),
            CancelVoteAction(model, dto, analytics, source),
            UpVoteAction(model, dto, analytics, source),
            DownVoteAction(model, dto, analytics, source),
            ReportingStringHandler(onReport, analytics, dto, source),
            TagClickAction(context, analytics, dto, source),
            CreatorClickAction(dto, analytics, source),
            CopyDiscountCodeAction(analytics, dto)
        )
    }

    private class FavoriteAction(
        private val model: DealDetailViewModel,
        private val dto: DealDto,
        private val analytics: AnalyticsHub,
    ) : () -> Unit {
        /**
         * Updates the view model's favourites and its favourite flag together. A null title is
         * logged as an empty string.
         */
        override fun invoke() {
            model.addFavorite(dto)
            model.setFavorite(true)
            analytics.trackEvent(
                getConfigString(
                    "analytics.event.deal.fav",
                    PageManager.ANALYTICSPAGEMANAGER
                ),
                mapOf("deal_id" to dto.id, "deal_title" to (dto.title ?: ""))
            )
        }
    }

    private class UnfavoriteAction(
        private val model: DealDetailViewModel,
        private val dto: DealDto,
        private val analytics: AnalyticsHub,
    ) : () -> Unit {
        override fun invoke() {
            model.removeFavorite(dto)
            model.setFavorite(false)
            analytics.trackEvent(
                getConfigString(
                    "analytics.event.deal.unfav",
                    PageManager.ANALYTICSPAGEMANAGER
                ),
                mapOf(
                    "deal_id" to dto.id,
                    "deal_title" to (dto.title ?: "")
                )
            )
        }
    }

    private class ShareDealAction(
        private val context: Context,
        private val dto: DealDto,
        private val analytics: AnalyticsHub,
    ) : () -> Unit {
        override fun invoke() {
            shareDeal(context, dto)
            analytics.trackDealShare(dto.id, dto.title ?: "", "detail_actions")
        }
    }

    private class CancelVoteAction(
        private val model: DealDetailViewModel,
        private val dto: DealDto,
        private val analytics: AnalyticsHub,
        private val source: String,
    ) : () -> Unit {
        /**
         * The view model receives the dto before voteType is overwritten, so at call time it still
         * holds the previous vote. Afterwards null means no vote.
         */
        override fun invoke() {
            model.cancelVote(dto)
            dto.voteType = null
            analytics.trackDealVote(dto.id, dto.title ?: "", "cancel", source)
        }
    }

    private class UpVoteAction(
        private val model: DealDetailViewModel,
        private val dto: DealDto,
        private val analytics: AnalyticsHub,
        private val source: String,
    ) : () -> Unit {
        override fun invoke() {
            model.upVote(dto)
            dto.voteType = VoteType.UP
            // The vote label comes from the enum name, so VoteType.UP logs as "up". Cancel logs
            // the literal "cancel".
            analytics.trackDealVote(
                dto.id,
                dto.title ?: "",
                VoteType.UP.name.lowercase(),
                source
            )
        }
    }

    private class DownVoteAction(
        private val model: DealDetailViewModel,
        private val dto: DealDto,
        private val analytics: AnalyticsHub,
        private val source: String,
    ) : () -> Unit {
        override fun invoke() {
            model.downVote(dto)
            dto.voteType = VoteType.DOWN
            analytics.trackDealVote(
                dto.id,
                dto.title ?: "",
                VoteType.DOWN.name.lowercase(),
                source
            )
        }
    }

    private class ReportingStringHandler(
        private val onReport: (String) -> Unit,
        private val analytics: AnalyticsHub,
        private val dto: DealDto,
        private val source: String,
    ) : (String) -> Unit {
        /**
         * The reported string reaches onReport before the event is logged.
         */
        override fun invoke(it: String) {
            onReport(it)
            analytics.trackDealGetDealClick(dto.id, dto.title ?: "", source)
        }
    }

    private class TagClickAction(
        private val context: Context,
        private val analytics: AnalyticsHub,
        private val dto: DealDto,
        private val source: String,
    ) : (TagDto) -> Unit {
        /**
         * Opens the search for the tag first, then logs the tag, the deal and the source.
         */
        override fun invoke(tag: TagDto) {
            context.startActivity(SearchActivity.createTagIntent(context, tag))
            analytics.trackTagClick(tag.id, tag.name, dto.id, dto.title ?: "", source)
        }
    }

    private class CreatorClickAction(
        private val dto: DealDto,
        private val analytics: AnalyticsHub,
        private val source: String,
    ) : () -> Unit {
        override fun invoke() {
            // A deal with no creator is logged with id 0 and an empty username. The title is
            // passed through as is, so it may be null here.
            analytics.trackUserProfileClick(
                dto.createrUser?.id ?: 0, dto.createrUser?.username ?: "",
                source, dto.id, dto.title
            )
        }
    }

    private class CopyDiscountCodeAction(
        private val analytics: AnalyticsHub,
        private val dto: DealDto,
    ) : () -> Unit {
        override fun invoke() {
            // A missing title or discount code is logged as an empty string, so the key is still
            // sent.
            analytics.trackEvent(
                getConfigString(
                    "analytics.event.discount.code.copy",
                    PageManager.ANALYTICSPAGEMANAGER
                ),
                mapOf(
                    "deal_id" to dto.id,
                    "deal_title" to (dto.title ?: ""),
                    "discount_code" to (dto.discountCode ?: "")
                )
            )
        }
    }
}
