/*
 * Draws a horizontally centered row of equal round dots, one per item, with the dot at the
 * selected index in the active color and every other dot in the inactive color.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import dimens.AppDimens

@Composable
fun LineIndicator(
    selectedIndex: Int,
    count: Int,
    activeColor: Color = MaterialTheme.colorScheme.primary,
    inactiveColor: Color = MaterialTheme.colorScheme.onSurface,
) {
    // With zero, one or a negative count nothing is drawn, since a single position needs no
    // indicator.
    if (count < 2) return;
    Row(
        modifier = Modifier
            .padding(vertical = AppDimens.verticalSpacing())
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // An index outside 0 until count highlights no dot; for count 3 and selectedIndex 1 the
        // row is inactive, active, inactive.
        repeat(count) { iteration ->
            val color = if (selectedIndex == iteration) activeColor else inactiveColor
            // Padding comes before the clip, so the horizontal gap stays outside the circle, and
            // each dot's diameter equals the vertical spacing.
            Box(
                modifier = Modifier
                    .padding(horizontal = AppDimens.horizontalSpacing())
                    .clip(CircleShape)
                    .background(color)
                    .size(AppDimens.verticalSpacing())
            )
        }
    }
}
