/*
 * Draws a full-width banner row with an info icon followed by a message, colored from the current
 * Material theme unless the caller passes colors.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.AppDimens

/**
 * Color defaults are read from MaterialTheme during composition, so they follow the theme around
 * the call site.
 */
@Composable
fun InformationBox(
    message: String,
    backgroundColor: Color = MaterialTheme.colorScheme.primaryContainer,
    iconColor: Color = MaterialTheme.colorScheme.onPrimaryContainer,
    textColor: Color = MaterialTheme.colorScheme.onPrimaryContainer,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(AppDimens.spacing),

) {
    // Background comes before padding, so the colored area also covers the padded margin around
    // the icon and text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(AppDimens.spacing),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The description is fixed English text for screen readers.
        Icon(
            imageVector = Icons.Filled.Info,
            contentDescription = "information",
            tint = iconColor
        )
        // The explicit color and weight override those set by the labelSmall style.
        Text(
            text = message,
            color = textColor,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelSmall
        )

    }
}
