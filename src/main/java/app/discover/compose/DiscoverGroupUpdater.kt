/*
 * Chooses a group composable by the group's type and passes it only the callbacks it needs.
 */
package app.discover.compose

import androidx.compose.runtime.Composable
import com.torrorix.hotdeals.core.model.model.CategoryDto
import com.torrorix.hotdeals.core.model.model.DiscoverGroupDto
import com.torrorix.hotdeals.core.model.model.DiscoverGroupType
import com.torrorix.hotdeals.core.model.model.TagDto
import com.torrorix.hotdeals.core.model.model.UserDto

/** Draws one discover group with the composable for its type. */
@Composable
fun DiscoverGroupUpdater(
    dto: DiscoverGroupDto,
    onClickTag: (TagDto) -> Unit,
    subscribeCategory: (CategoryDto) -> Unit,
    unSubscribeCategory: (CategoryDto) -> Unit,
    followUser: (UserDto) -> Unit,
    unFollowUser: (UserDto) -> Unit,
    onUserDetail: (UserDto) -> Unit,
) {
    // BANNER and DEAL get the group alone. USER gets the detail, follow and unfollow callbacks,
    // CATEGORY gets the subscribe pair, and TAG gets the tag click. Each callback reaches exactly
    // one branch.
    when (dto.type) {
        DiscoverGroupType.BANNER -> DiscoverBannerGroup(dto)
        DiscoverGroupType.DEAL -> DiscoverDealGroup(dto)
        DiscoverGroupType.USER -> DiscoverUserGroup(dto, onUserDetail, followUser, unFollowUser)
        DiscoverGroupType.CATEGORY -> DiscoverCategoryGroup(dto, subscribeCategory, unSubscribeCategory)
        DiscoverGroupType.TAG -> DiscoverTagGroup(dto, onClickTag)
    }
}
