/*
 * Renders one entry of a user's comment list as a clickable column: an optional warning banner,
 * the deal title, the comment message, and a right-aligned time label. All text comes from the
 * UserDealCommentDto, and missing nested values become empty strings so the layout still draws.
 * The banner text is looked up by key from the profile page configuration instead of being written
 * in the code. Tapping anywhere in the entry calls the onClick passed in by the caller.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Comment
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.bindingutils.getConfigString
import app.ui.appbar.ClickableTextWithLinks
import app.ui.theme.AppDimens
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.UserDealCommentDto

/**
 * Stateless: the caller owns the click handling and supplies the data on each recomposition.
 */
@Composable
fun UserCommentItem(
    dto: UserDealCommentDto, onClick: () -> Unit
) {
    // The clickable modifier is on the outer column, so the banner and the content share one tap
    // target.
    Column(
        modifier = Modifier.clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //상태가 공개가 아닐경우.
        if (dto.commentDto?.onAir != true) {
            // Shown whenever onAir is not exactly true, so a null commentDto, a null onAir or
            // false all show the banner, and only onAir == true hides it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.errorContainer)
                    .padding(AppDimens.paddingMedium()),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The icon and the text use onErrorContainer so they stay readable on the
                // errorContainer background.
                Icon(
                    Icons.Outlined.Warning,
                    contentDescription = "view",
                    modifier = Modifier.size(AppDimens.iconSize()),
                    tint = MaterialTheme.colorScheme.onErrorContainer
                )
                Text(
                    getConfigString(
                        "myprofile.comment.notonair",
                        PageManager.PROFILEPAGEMANAGER
                    ),
                    color = MaterialTheme.colorScheme.onErrorContainer,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
        //내용
        Column(
            modifier = Modifier.padding(
                horizontal = AppDimens.paddingMedium(),
                vertical = AppDimens.iconSize()
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            //Deal 정보
            val title = dto.dealDto?.title ?: ""
            // A missing deal gives an empty title, but the Text still takes up one line.
            Text(
                title,
                style = MaterialTheme.typography.bodyMedium,
            )

            Spacer(Modifier.height(AppDimens.spacingSmall()))
            //Comment 정보
            Row(
                horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall()),
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    Icons.Outlined.Comment,
                    contentDescription = "view",
                    modifier = Modifier.size(AppDimens.iconSize()),
                    tint = MaterialTheme.colorScheme.onSurface
                )
                val message = dto.commentDto?.message ?: ""                   //텍스트앤 링크 ui
                // The message goes to ClickableTextWithLinks in the bodySmall style, and a missing
                // comment passes an empty string.
                ClickableTextWithLinks(message, MaterialTheme.typography.bodySmall)
            }
            //시간
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The weighted spacer takes all the leftover width in the row, which pushes the
                // time label to the right edge.
                Spacer(Modifier.weight(1f, true)) // 오른쪽 정렬을 위해 스페이스 활용.
                val timetext = dto.commentDto?.timeText ?: ""
                Text(
                    timetext,
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }

}
