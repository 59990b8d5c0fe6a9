/*
 * Draws a loading placeholder for one deal list item: an 84 dp square on the left and three
 * stacked bars on the right, all filled by `shimmerBrush()`. The bars get shorter toward the
 * bottom (full, half, then 80% width), roughly tracing lines of text.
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
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.appbar.shimmerBrush
import app.ui.theme.AppDimens

@Composable
fun DealItemShimmer() {
    // Padding comes before background, so the padded margin is not painted with the surface color;
    // `AppDimens.spacing` also sets the gap between the square and the column.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(AppDimens.spacing)
            .background(MaterialTheme.colorScheme.surface),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing),
        verticalAlignment = Alignment.Top,
    ) {
        // `size(84.dp)` already makes this box square, so `aspectRatio(1f)` leaves it at 84 by 84
        // dp; the content is empty and only the brush shows.
        Row(
            Modifier
                .size(84.dp)
                .aspectRatio(1f)
                .background(shimmerBrush()),
            Arrangement.Start,
            Alignment.Top,
        ) { }
        Column(
            verticalArrangement = Arrangement.spacedBy(AppDimens.spacing),
            horizontalAlignment = Alignment.Start
        ) {
            // `heightIn(24.dp)` sets only a minimum height, so this empty bar is 24 dp tall.
            Row(
                Modifier
                    .fillMaxWidth()
                    .heightIn(24.dp)
                    .background(shimmerBrush()),
                Arrangement.Start,
                Alignment.Top,
            ) { }
            // With a 200 dp wide column, this bar would be 100 dp.
            Row(
                Modifier
                    .fillMaxWidth(fraction = .5f)
                    .heightIn(24.dp)
                    .background(shimmerBrush()),
                Arrangement.Start,
                Alignment.Top,
            ) { }
            // It is 80% wide with a 20 dp minimum, shorter than the bars above.
            Row(
                Modifier
                    .fillMaxWidth(fraction = .8f)
                    .heightIn(20.dp)
                    .background(shimmerBrush()),
                Arrangement.Start,
                Alignment.Top,
            ) { }
        }
    }
}
