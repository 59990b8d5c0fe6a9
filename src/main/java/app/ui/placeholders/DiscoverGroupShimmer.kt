/*
 * Draws a loading placeholder shaped like a discover group: a short title bar above a wide 16:9
 * block, both filled with shimmerBrush(). It holds no state and takes no input.
 */
package app.ui.placeholders

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.appbar.shimmerBrush
import app.ui.theme.AppDimens

@Composable
fun discoverGroupShimmer() {
    // Padding comes before background, so the surface color fills only the area inside the
    // padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppDimens.spacing)
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AppDimens.spacing),
            horizontalAlignment = Alignment.Start,
        ) {
            // The Row has no children, so its height is just the 24dp minimum set by heightIn, and
            // its width is 70% of the column's.
            Row(
                modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .heightIn(24.dp)
                    .background(shimmerBrush()),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {

            }
            // The height follows from the full width; for example, 320dp wide gives 180dp tall.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
                    .background(shimmerBrush()),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {}
        }
    }
}
