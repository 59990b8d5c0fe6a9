/*
 * Draws the header of a profile screen: an avatar, three counters, an age line, the name, the bio
 * and a row of action buttons. ProfileTopContent builds it from a UserDto and sends every tap
 * upward as a ProfileAction through onAction, so it keeps no state and changes nothing itself.
 * CountView is the small tappable number-over-label block it uses for the counters. Every label
 * comes from getConfigString with a key and the profile page manager. Which buttons appear depends
 * on isCurrentUser and, for other users, on whether they are already followed.
 */
package app.profile.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.appbar.AppButtonPrimary
import app.ui.appbar.AppButtonSecondary
import app.ui.appbar.AppUrlImage
import app.ui.theme.AppDimens
import app.bindingutils.getConfigString
import app.bindingutils.toAbsoluteImageUrl
import com.torrorix.hotdeals.R.drawable as DrawableIds
import app.ui.placeholders.DealItemShimmer
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.UserDto

/**
 * Shows a count above its title in one centered column; the whole column is the click target, so a
 * tap on either text runs onClick.
 */
@Composable
fun CountView(count: Int, title: String, onClick: () -> Unit) {
    Column(
        modifier = Modifier.clickable {
            onClick.invoke()
        },
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = count.toString(),
            style = MaterialTheme.typography.titleMedium,
        )
        Text(
            text = title,
            style = MaterialTheme.typography.bodyMedium,
        )

    }
}

@Composable
fun ProfileTopContent(
    user: UserDto?,
    isCurrentUser: Boolean,
    onAction: (ProfileAction) -> Unit,
) {
    // While the user is still null, a shimmer placeholder is drawn instead and the early return
    // skips the header, so nothing below ever reads a null user.
    if (user == null) {
        DealItemShimmer()
        return
    }

    // Fetched once here and passed to every getConfigString call below, so all labels are looked
    // up with the same page manager.
    val pageManager = PageManager.PROFILEPAGEMANAGER

    // The owner's profile gets padding on all four sides; another user's profile gets only
    // horizontal padding, with no space above or below.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                if (isCurrentUser) Modifier.padding(AppDimens.spacingMedium) else Modifier.padding(
                    horizontal = AppDimens.spacingMedium
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // A 64 dp square, from the fixed height and 1:1 aspect ratio, clipped to a circle;
            // with no image the url is null and the avatar placeholder vector is passed instead.
            AppUrlImage(
                modifier = Modifier
                    .height(64.dp)
                    .aspectRatio(ratio = 1f)
                    .clip(CircleShape),
                url = user.image?.toAbsoluteImageUrl(),
                contentScale = ContentScale.Crop,
                placeholder = ImageVector.vectorResource(DrawableIds.placeholder_avatar),
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = AppDimens.spacingSmall),
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // SpaceEvenly spreads the three counters across the width left over beside the
                // avatar.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    // The shared-deal counter is given an empty lambda, so it reacts to taps but
                    // sends no action.
                    CountView(
                        user.sharedDealCount,
                        getConfigString("myprofile.title.count.deal", pageManager),
                        {}
                    )
                    CountView(
                        user.followerCount,
                        getConfigString("myprofile.title.count.follower", pageManager),
                        { onAction.invoke(ProfileAction.Followers) })
                    CountView(
                        user.followCount,
                        getConfigString("myprofile.title.count.follow", pageManager),
                        { onAction.invoke(ProfileAction.Following) })
                }
                Spacer(
                    modifier = Modifier.height(AppDimens.spacingLarge)
                )
                // The configured text is used as a format pattern with hotDealsAge as its only
                // argument, under the default locale; a pattern asking for more than one argument
                // would throw MissingFormatArgumentException.
                Text(
                    text = String.format(
                        getConfigString("myprofile.hotDealsAge.format", pageManager),
                        user.hotDealsAge
                    ),
                    style = MaterialTheme.typography.bodySmall.copy(
                        fontWeight = FontWeight.SemiBold,
                    )
                )
            }
        }
        // A null username or bio is shown as an empty Text rather than being skipped, so the
        // layout keeps the same rows.
        Text(
            text = user.username ?: "",
            style = MaterialTheme.typography.titleMedium,
        )


        Text(
            text = user.shortBio ?: "",
            style = MaterialTheme.typography.bodyMedium,
        )

        Spacer(
            modifier = Modifier.height(AppDimens.spacingMedium),
        )
        // The owner sees Edit Profile plus Favorites and Settings; any other user sees exactly one
        // Follow or Following button.
        if (isCurrentUser) {

            AppButtonPrimary(
                modifier = Modifier.fillMaxWidth(),
                text = getConfigString("profile.title.button.edit.profile", pageManager),
                onClick = { onAction(ProfileAction.EditProfile) },
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingMedium),
            ) {
                // Both secondary buttons have weight 1f, so after the spacing between them each
                // takes half of the row.
                AppButtonSecondary(
                    modifier = Modifier.weight(
                        weight = 1f
                    ),
                    text = getConfigString("profile.title.button.favs", pageManager),
                    onClick = { onAction(ProfileAction.Favorites) },
                )

                AppButtonSecondary(
                    modifier = Modifier.weight(
                        weight = 1f
                    ),
                    text = getConfigString("profile.title.button.settings", pageManager),
                    onClick = { onAction(ProfileAction.Settings) },
                )
            }
        } else {
            // The current follow state picks both the style and the action: a followed user gets a
            // secondary Following button that sends Unfollow, otherwise a primary Follow button
            // sends Follow; both pass the whole user.
            if (user.following) {
                AppButtonSecondary(
                    modifier = Modifier.fillMaxWidth(),
                    text = getConfigString("profile.button.title.following", pageManager),
                    onClick = { onAction(ProfileAction.Unfollow(user)) }
                )
            } else {
                AppButtonPrimary(
                    modifier = Modifier.fillMaxWidth(),
                    text = getConfigString("profile.button.title.follow", pageManager),
                    onClick = { onAction(ProfileAction.Follow(user)) },
                )
            }

        }
    }
}
