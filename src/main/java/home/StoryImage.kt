/*
 * One composable that sizes, rings and clips a remote image with fixed dp values.
 */
package home

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.appbar.AppUrlImage

/** A story group's round image inside a ring drawn with the gradient [colors]. */
@Composable
fun storyImage(url: String, colors: List<Color>) {
    // Modifier order matters here. The 3 dp border is drawn at the full 72 dp, then the 5 dp
    // padding shrinks the image to 62 dp before it is clipped, which leaves a gap inside the ring.
    AppUrlImage(
        modifier = Modifier
            .size(72.dp)
            .border(3.dp, Brush.linearGradient(colors), CircleShape)
            .padding(5.dp)
            .clip(CircleShape),
        url = url,
    )
}
