/*
 * Provides ready-made composable slot lambdas for a deal detail screen: a comment hint, send and
 * share icons, and two lazy-list items for a top ad banner and a divider. They hold no shared
 * state and can be called in any order.
 */
package dealdetail.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.bindingutils.getConfigString
import app.ui.compose.AdBannerItem
import app.ui.compose.AdPlacement
import app.ui.theme.AppDimens
import com.torrorix.hotdeals.core.model.model.PageManager

object DealDetailComposables {

    /**
     * The hint is fetched through getConfigString with the deal detail page key each time this
     * lambda composes.
     */
    val commentHintText: @Composable () -> Unit = {
        Text(
            text = getConfigString("dealdetail.hint_write_comment", PageManager.DEALDETAILPAGEMANAGER),
            style = MaterialTheme.typography.bodyMedium
        )
    }

    val sendIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Send,
            contentDescription = "Localized description"
        )
    }

    /**
     * The LazyItemScope receiver lets this lambda be passed straight to a lazy list's item
     * content.
     */
    val topBarItem: @Composable (LazyItemScope.() -> Unit) = {
        AdBannerItem(placement = AdPlacement.DEAL_DETAIL_TOP)
    }


    /**
     * Vertical padding puts dividerTopPadding both above and below the divider.
     */
    val dividerItem: @Composable (LazyItemScope.() -> Unit) = {
        Divider(modifier = Modifier.padding(vertical = AppDimens.dividerTopPadding))
    }

    /**
     * The tint is read from the current color scheme, so it follows theme changes.
     */
    val shareIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Share,
            contentDescription = "Paylaş",
            tint = MaterialTheme.colorScheme.onSecondaryContainer
        )
    }
}
