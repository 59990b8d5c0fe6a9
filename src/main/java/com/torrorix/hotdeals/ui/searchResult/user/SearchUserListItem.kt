/*
 * Rows of the user search list: a user with its position, or a single banner marker.
 */
package com.torrorix.hotdeals.ui.searchResult.user

import com.torrorix.hotdeals.core.model.model.UserDto

sealed class SearchUserListItem {
    data class Item(val dto: UserDto, val index: Int) : SearchUserListItem()
    object Separator : SearchUserListItem()
}
