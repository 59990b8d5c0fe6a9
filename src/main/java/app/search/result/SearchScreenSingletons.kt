/*
 * Provides two composable tab labels for the search screen. Each shows bold small-body text whose
 * wording is looked up by key through the search page manager's config.
 */
package app.search.result

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.bindingutils.getConfigString
import com.torrorix.hotdeals.core.model.model.PageManager

object SearchScreenSingletons {
    /**
     * Held as a single lambda on the object, so every caller gets the same reference instead of a
     * new lambda.
     */
    val dealTabLabel: (@Composable () -> Unit) = @Composable {
        Text(
            getConfigString("search.tab.deal", PageManager.SEARCHPAGEMANAGER),
            style = MaterialTheme.typography.bodySmall, fontWeight = FontWeight.Bold
        )
    }
    /**
     * Has the same styling as the deal label. Only the config key differs.
     */
    val userTabLabel: (@Composable () -> Unit) = @Composable {
        Text(
            getConfigString("search.tab.user", PageManager.SEARCHPAGEMANAGER),
            style = MaterialTheme.typography.bodySmall, fontWeight = FontWeight.Bold
        )
    }
}
