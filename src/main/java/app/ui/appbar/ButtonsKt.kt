/*
 * Wraps the Material 3 filled, outlined and text buttons so that each label uses the theme's
 * labelLarge style. AppRetryButton draws nothing of its own and hands its label to the outlined
 * variant.
 */
package app.ui.appbar

import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
fun AppButtonPrimary(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true
) {
    // When enabled is false, the Material Button ignores clicks and shows its disabled colors.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

@Composable
fun AppButtonSecondary(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String,
    icon: ImageVector? = null,
    iconContentDescription: String? = null,
    color: Color = Color.Unspecified
) {
        OutlinedButton(
            onClick = onClick,
            modifier = modifier
        ) {
        // The icon appears only when one is passed, at the default Material icon size and before
        // the label. The color parameter tints just this icon, and its Color.Unspecified default
        // keeps the vector's own colors.
        icon?.let {
            Icon(
                imageVector = it,
                contentDescription = iconContentDescription,
                modifier = Modifier.size(ButtonDefaults.IconSize),
                tint = color
            )
        }
        Text(
            text = text,
            style = MaterialTheme.typography.labelLarge
        )
    }
}

@Composable
fun AppRetryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String = "Tekrar Dene"
) {
    // Passes no icon, so the outlined button shows only the label, with its default when none is
    // given.
    AppButtonSecondary(
        onClick = onClick,
        modifier = modifier,
        text = text
    )
}

@Composable
fun AppTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String
) {
    TextButton(
        onClick = onClick,
        modifier = modifier
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.labelLarge
        )
    }
}
