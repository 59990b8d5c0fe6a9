/*
 * Adds a circular share button to a top-bar row that logs the share with the source
 * "detail_topbar" and then hands the deal to the share helper.
 */
package dealdetail.compose

import app.analytics.AnalyticsHub
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torrorix.hotdeals.core.model.model.DealDto
import app.bindingutils.shareDeal

@Composable
internal fun RowScope.TopBarActions(
    analytics: AnalyticsHub,
    dto: DealDto,
    context: Context,
) {
    // The background uses the theme's secondary container color drawn as a circle, and a missing
    // title is logged as an empty string.
    IconButton(
        modifier = Modifier.background(
            color = MaterialTheme.colorScheme.secondaryContainer,
            shape = CircleShape
        ),
        onClick = {
            analytics.trackDealShare(
                dealId = dto.id,
                title = dto.title ?: "",
                source = "detail_topbar",
            )
            context.shareDeal(dto)
        },
        content = DealDetailComposables.shareIcon
    )
}
