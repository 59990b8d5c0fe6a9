/*
 * Shows a hint string next to a bulb icon in a full-width, tinted, rounded row, fading and
 * expanding it in or shrinking and fading it out as `visible` changes.
 */
package ui.adddeal.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.icons.BulbIcon
import app.ui.theme.AppDimens as Dimens

@Composable
fun HintView(
    hint: String,
    modifier: Modifier = Modifier,
    visible: Boolean = true,
) {
    // Once `visible` turns false, the row stays until the exit animation ends and is then dropped
    // from composition, so it takes no space.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn() + expandIn(),
        exit = shrinkOut() + fadeOut(),
    ) {
        // The caller's modifier goes on the inner row, not on AnimatedVisibility, so it animates
        // with the content. Background comes before padding, so the tint also covers the padded
        // area. The corner radius reuses the content padding value.
        Row(
            modifier = modifier
                .background(
                    color = MaterialTheme.colorScheme.primaryContainer,
                    shape = RoundedCornerShape(Dimens.contentPadding),
                )
                .fillMaxWidth()
                .padding(Dimens.contentPadding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
        ) {
            // The gap between icon and text comes from `spacedBy` in the row, not from padding on
            // either child.
            BulbIcon()

            Text(
                text = hint,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
