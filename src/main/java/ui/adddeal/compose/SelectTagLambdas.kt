/*
 * Supplies the select-tag sheet's bold title and its done check icon as values on an object, so
 * each use passes the same lambda instance. The title text comes from getConfigString for the
 * add-deal page manager.
 */
package ui.adddeal.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

import app.bindingutils.getConfigString

import com.torrorix.hotdeals.core.model.model.PageManager

/**
 * Composable lambdas used by the select tag bottom sheet.
 */
@Suppress("FunctionNaming")
object SelectTagLambdas {
    /**
     * The lookup runs inside the composable, so it repeats whenever this lambda recomposes.
     */
    val selectTagTitleLambda: @Composable () -> Unit = {
        val title = getConfigString(
            "adddeal.title.selecttag.addnew",
            PageManager.ADDDEALPAGEMANAGER,
        )
        Text(
            text = title,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleSmall,
        )
    }

    /**
     * FilterChipDefaults.IconSize makes the check icon fit a material3 filter chip's icon slot.
     */
    val doneIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Done,
            contentDescription = "Done icon",
            modifier = Modifier.size(FilterChipDefaults.IconSize),
        )
    }
}
