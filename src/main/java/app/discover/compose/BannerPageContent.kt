/*
 * Draws one banner of a carousel from the group's banner list: a full-width 16:9 image above an
 * optional bold, centered title. Tapping anywhere in the column opens the banner's deeplink in a
 * browser, and the carousel calls renderBannerPage once per page index.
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
import app.bindingutils.openUrlInBrowser
import app.ui.appbar.AppUrlImageWDominantColorBG
import app.ui.theme.AppDimens
import com.torrorix.hotdeals.core.model.model.DiscoverGroupDto

/** Renders a single page of the banner carousel. */
class BannerPageContent(
    private val group: DiscoverGroupDto,
    private val context: Context,
) {
    /**
     * Index i must lie inside bannerList, because the list access has no bounds check and an index
     * out of range throws.
     */
    @Composable
    fun renderBannerPage(columnScope: ColumnScope, i: Int) {
        val dto = group.bannerList[i]
        Column(
            modifier = Modifier
                .clickable {
                    // The deeplink is read from the list by i when the click fires, then passed to
                    // the Context extension that opens it in a browser.
                    context.openUrlInBrowser(
                        group.bannerList.get(i).deeplink,
                    )
                },
            verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing()),
            horizontalAlignment = Alignment.Start,
        ) {
            // Height follows width at 9/16, so a 360dp-wide page gets a 202.5dp image. A null
            // image URL is passed as an empty string.
            AppUrlImageWDominantColorBG(
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f),
                dto.image ?: "",
            )
            // When the title is null no Text is emitted, so the column holds only the image.
            dto.title?.let { titleText ->
                Text(
                    titleText, modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppDimens.itemSpacing()),
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
