/*
 * Draws one chosen image as a square tile in a lazy list, with a close button in the top-right
 * corner. Tapping the button passes this tile's Uri to onRemove, so the caller knows which image
 * to drop. The Box stacks its children, so the button is drawn over the picture.
 */
package ui.adddeal.compose

import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.appbar.AppUrlImage
import dimens.AppDimens

internal class SelectedImageItem(
    private val width: Dp,
    private val uri: Uri,
    private val onRemove: (Uri) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        // The Box is square at the given width. TopStart places the image, and the close icon
        // overrides that with its own align.
        Box(
            modifier =
                Modifier
                    .width(width)
                    .aspectRatio(1f),
            contentAlignment = Alignment.Companion.TopStart,
        ) {
            // clip and border use the same rounded shape, so the cropped picture and its thin
            // outline line up. Crop fills the square and cuts off the overflow of non-square
            // images. The Uri is handed over as a string, as the URL loader expects.
            AppUrlImage(
                modifier =
                    Modifier
                        .width(width)
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(AppDimens.smallSpacing()))
                        .border(
                            BorderStroke(0.5.dp, MaterialTheme.colorScheme.onSurfaceVariant),
                            RoundedCornerShape(AppDimens.smallSpacing()),
                        ),
                url = uri.toString(),
                contentScale = ContentScale.Crop,
            )
            // size comes first in the chain, so the tap area is just the icon size. align(TopEnd)
            // uses the Box scope to pin the button to the right corner over the image.
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = "close",
                modifier =
                    Modifier
                        .size(AppDimens.closeIconSize())
                        .clickable { onRemove(uri) }
                        .align(Alignment.TopEnd)
                        .background(
                            MaterialTheme.colorScheme.primaryContainer,
                            CircleShape,
                        ),
                tint = MaterialTheme.colorScheme.onPrimaryContainer,
            )
        }
    }
}
