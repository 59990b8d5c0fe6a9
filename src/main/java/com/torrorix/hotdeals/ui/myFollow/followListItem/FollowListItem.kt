/*
 * Draws one row of a follow list: an avatar, the username and short bio, and a follow or unfollow
 * button unless the row shows the signed-in user. Tapping the row opens UserProfileActivity for
 * that user. Follow state lives in a remembered local copy of the user. A button tap first calls
 * the view model's toggleFollow, then flips the local copy so the other button shows at once, and
 * then calls the optional callback from the caller.
 */
package com.torrorix.hotdeals.ui.myFollow.followListItem

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.bindingutils.getConfigString
import app.bindingutils.toAbsoluteImageUrl
import app.ui.appbar.AppButtonPrimary
import app.ui.appbar.AppButtonSecondary
import app.ui.appbar.AppUrlImage
import com.torrorix.hotdeals.R.drawable as DrawableIds
import app.ui.theme.AppDimens
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.ui.userProfile.UserProfileActivity

/**
 * Composable function representing a follow list item with optional follow and unfollow actions.
 *
 * @param user The user information to display.
 * @param onFollow The callback invoked when the user follows another user.
 * @param onUnfollow The callback invoked when the user unfollows another user.
 */
@Composable
fun FollowListItem(
    user: UserDto,
    onFollow: ((UserDto) -> Unit)? = null,
    onUnfollow: ((UserDto) -> Unit)? = null
) {
    val context = LocalContext.current
    // hiltViewModel is called with no key, so every item under the same ViewModelStoreOwner gets
    // the same view-model instance.
    val viewModel = hiltViewModel<FollowListItemViewModel>()
    // A local copy lets the button flip right after a tap, without waiting for the caller to pass
    // a new user. The remember call is keyed on user, so this slot resets when a different user
    // is passed later.
    var currentUser by remember(user) { mutableStateOf(user) }

    Row(
        modifier = Modifier
            .clickable {
                // Passes currentUser rather than user, so the profile opens with any follow change
                // made in this row.
                val intent = UserProfileActivity.createIntent(context, currentUser)
                context.startActivity(intent)
            }
            .padding(horizontal = AppDimens.horizontalPadding(), vertical = AppDimens.verticalPadding()),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing()),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null image gives a null url, and the placeholder vector is passed to AppUrlImage
        // alongside it.
        val imageUrl = currentUser.image?.toAbsoluteImageUrl()
        val placeholderImage = ImageVector.vectorResource(id = DrawableIds.avatarPlaceholder)

        AppUrlImage(
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.surface),
            url = imageUrl,
            placeholder = placeholderImage
        )

        // weight(1f) gives the text column all the width left over after the avatar and button,
        // which keeps the button at the end of the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = AppDimens.spacing())
        ) {
            Text(
                text = currentUser.username.orEmpty(),
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = currentUser.shortBio.orEmpty(),
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // A row for which isCurrentUser returns true gets no follow button at all, and only the
        // avatar and text remain.
        if (!viewModel.isCurrentUser(currentUser)) {
            val followStatus = currentUser.following

            if (followStatus) {
                // The order here matters. toggleFollow sees currentUser before it is copied, then
                // the copy sets following to false so recomposition shows the primary button. The
                // callback receives the parameter user, whose following is still true.
                AppButtonSecondary(
                    onClick = {
                        viewModel.toggleFollow(currentUser, false)
                        currentUser = currentUser.copy(following = false)
                        onUnfollow?.invoke(user)
                    },
                    text = getConfigString("profile.button.title.following", PageManager.PROFILEPAGEMANAGER)
                )
            } else {
                // This mirrors the unfollow branch: toggleFollow gets the pre-tap user with true,
                // then the local copy becomes following so the secondary button appears.
                AppButtonPrimary(
                    onClick = {
                        viewModel.toggleFollow(currentUser, true)
                        currentUser = currentUser.copy(following = true)
                        onFollow?.invoke(user)
                    },
                    text = getConfigString("profile.button.title.follow", PageManager.PROFILEPAGEMANAGER)
                )
            }
        }
    }
}
