/*
 * Wraps Material3 Text in the theme's bodyLarge style, so callers pass only the string and an
 * optional modifier.
 */
package app.ui.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Text in the theme's bodyLarge style. */
@Composable
fun AppTextBodyLarge(text: String, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier, style = MaterialTheme.typography.bodyLarge)
}
