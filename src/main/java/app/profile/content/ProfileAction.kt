package app.profile.content

import com.torrorix.hotdeals.core.model.model.UserDto

/** What the profile header and lists ask the profile screen to do. */
sealed class ProfileAction {
    data object EditProfile : ProfileAction()
    data object Following : ProfileAction()
    data object Followers : ProfileAction()
    data object Favorites : ProfileAction()
    data object Settings : ProfileAction()
    data class CommentClick(val id: Long) : ProfileAction()
    data class DealClick(val id: Long) : ProfileAction()
    data class Follow(val user: UserDto) : ProfileAction()
    data class Unfollow(val user: UserDto) : ProfileAction()
}

/** The profile pager tabs, in page order: shared deals, comments, about. */
enum class ProfileTab(val title: String) {
    DEALS("Fırsatlar"),
    COMMENTS("Yorumlar"),
    ABOUT("Hakkında"),
}
