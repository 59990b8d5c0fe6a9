/*
 * Renders a tappable row pairing a user's circular avatar with a small caption, and stacks any
 * caller-supplied content under that caption. When a user is present, a tap first runs the
 * caller's callback and then opens the profile screen for that user. With a null user the row
 * still draws the placeholder avatar and caption, but taps do nothing.
 */
package app.ui.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.bindingutils.toAbsoluteImageUrl
import app.ui.appbar.AppUrlImage
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.ui.userProfile.UserProfileActivity
import resources.DrawableIds
import dimens.AppDimens

@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun ItemUserView(
    userDto: UserDto?,
    sequence: CharSequence? = userDto?.username ?: "",
    onClicked: () -> Unit,
    content: @Composable (() -> Unit)? = null
) {
    val context = LocalContext.current
    Row(modifier = Modifier.clickable {
        // A null user makes the click a no-op, so neither the callback nor navigation happens.
        if (userDto != null) {
            // The callback runs before the profile activity is started, so caller side effects
            // happen before navigation.
            onClicked()
            context.startActivity(
                UserProfileActivity.createIntent(context, userDto)
            )
        }
    }, verticalAlignment = Alignment.CenterVertically) {
        // The width plus a 1:1 aspect ratio gives a 32dp square, which is then clipped to a
        // circle; the surface color fills the circle behind the image. The url is null whenever
        // the user or its image is missing.
        AppUrlImage(
            modifier = Modifier
                .width(32.dp)
                .aspectRatio(1f)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.surface),
            url = userDto?.image?.toAbsoluteImageUrl(),
            contentScale = ContentScale.Crop,
            placeholder = ImageVector.vectorResource(DrawableIds.user_placeholder)
        )
        Spacer(modifier = Modifier.width(AppDimens.horizontalSpacing()))
        Column {
            Text(
                text = sequence.toString(),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.outline
            )
            // Extra content, if given, sits in the same column directly below the caption.
            content?.invoke()
        }
    }
}
