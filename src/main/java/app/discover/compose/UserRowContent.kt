/*
 * Supplies a lazy row of users, one item for each entry in the group's user list. As a
 * LazyListScope function, it can be passed straight in as row content.
 */
package app.discover.compose

import com.torrorix.hotdeals.core.model.model.DiscoverGroupDto
import com.torrorix.hotdeals.core.model.model.UserDto

/** Renders a row of user items. */
class UserRowContent(
    private val group: DiscoverGroupDto,
    private val onUserClick: (UserDto) -> Unit,
    private val onFollow: (UserDto) -> Unit,
    private val onUnfollow: (UserDto) -> Unit,
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
    override fun invoke(lazyRow: androidx.compose.foundation.lazy.LazyListScope) {
        lazyRow.items(group.userList.size) { index ->
            val dto = group.userList[index]
            // The user-click callback goes in as onSubscribe. The Boolean toggle calls onFollow
            // when true and onUnfollow when false. A null username or image becomes an empty
            // string.
            DiscoverItemWithSubscribeButton(
                title = dto.username ?: "",
                imageUrl = dto.image ?: "",
                subscribed = dto.following,
                onSubscribe = { onUserClick(dto) },
                subscribeAction = { following -> if (following) onFollow(dto) else onUnfollow(dto) },
            )
        }
    }
}
