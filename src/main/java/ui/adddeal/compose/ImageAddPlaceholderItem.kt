/*
 * Draws the square tile that asks the user to add an image. It is a tinted, rounded box holding an
 * add icon and a label read from configuration, and tapping it calls onClick. The caller sets the
 * width, so the tile can match the image tiles beside it in a lazy list.
 */
package ui.adddeal.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import app.bindingutils.getConfigString
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.R.drawable as DrawableIds
import dimens.AppDimens

internal class ImageAddPlaceholderItem(
    private val width: Dp,
    private val onClick: () -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        // aspectRatio(1f) after width makes the height equal the given width, so the tile is
        // square. clickable comes last in the chain, so its touch area and ripple cover the whole
        // tinted square.
        Column(
            modifier = Modifier
                .width(width)
                .aspectRatio(1f)
                .background(
                    MaterialTheme.colorScheme.primaryContainer,
                    RoundedCornerShape(AppDimens.smallSpacing()),
                ).clickable(onClick = onClick),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // fillMaxWidth(0.5f) with aspectRatio(1f) gives a square icon half as wide as the
            // tile, which leaves room for the label below it.
            Icon(
                imageVector = ImageVector.Companion.vectorResource(DrawableIds.addImage),
                contentDescription = "image",
                modifier =
                    Modifier
                        .fillMaxWidth(0.5f)
                        .aspectRatio(1f),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // The label is looked up by key for the add-deal page, not written into the code.
            val addimagelabel =
                getConfigString(
                    "adddeal.label.addimage",
                    PageManager.ADDDEALPAGEMANAGER,
                )
            Text(
                text = addimagelabel,
                fontWeight = FontWeight.Companion.Bold,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
