/*
 * Draws one deal of a carousel: a full-width 16:9 image of the deal's first picture above its
 * bold, centered title. Tapping the column opens the deal detail screen. renderDealPage is called
 * once per page index and reads the deal from the group's nullable deal list.
 */
package app.discover.compose

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.ui.appbar.AppUrlImageWDominantColorBG
import app.ui.theme.AppDimens
import com.torrorix.hotdeals.core.model.model.DiscoverGroupDto
import com.torrorix.hotdeals.ui.dealDetail.DealDetailActivity

/** Renders a single page of the deal carousel. */
class DealPageContent(
    private val group: DiscoverGroupDto,
    private val context: Context,
) {
    @Composable
    fun renderDealPage(columnScope: ColumnScope, i: Int) {
        // dto is null only when dealList is null. If a list is present, an index outside it
        // throws.
        val dto = group.dealList?.get(i)
        Column(
            modifier = Modifier
                .clickable {
                    // With no deal the tap does nothing. Otherwise it starts DealDetailActivity
                    // with the intent built from this deal.
                    dto?.let { d ->
                        context.startActivity(
                            DealDetailActivity.Companion.createIntent(context, d),
                        )
                    }
                },
            verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing()),
            horizontalAlignment = Alignment.Start,
        ) {
            // firstOrNull gives null for a missing deal, a null image list or an empty one, and
            // that null is passed on as the image URL.
            AppUrlImageWDominantColorBG(
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f),
                dto?.imageList?.firstOrNull(),
            )
            // Unlike the banner page, a Text is always emitted here, empty when the deal or its
            // title is null.
            Text(
                dto?.title ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppDimens.itemSpacing()),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
