/*
 * Sends follow or unfollow requests for a listed user and keeps the session's follow count in step
 * with the results that succeed. It also tells whether a listed user is the signed-in one.
 */
package com.torrorix.hotdeals.ui.myFollow.followListItem

import androidx.lifecycle.viewModelScope
import app.repository.UserProfileRepository
import app.user.UserSession
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.ui.DisposableViewModel
import kotlinx.coroutines.launch

class FollowListItemViewModel(
    private val userRepository: UserProfileRepository,
    private val userManager: UserSession,
) : DisposableViewModel() {

    /**
     * The flag decides which repository flow is collected. The flow runs in viewModelScope, so
     * collection stops when this view model is cleared. The count changes once for each Success
     * the flow emits, and never on Error or Loading.
     */
    fun toggleFollow(user: UserDto, follow: Boolean) {
        viewModelScope.launch {
            if (follow) {
                userRepository.followUser(user)
            } else {
                userRepository.unfollowUser(user)
            }.collect { response ->
                when (response) {
                    is ResponseState.Error -> {
                        // Errors are ignored
                    }

                    is ResponseState.Loading -> {
                    }

                    is ResponseState.Success -> {
                        // Update the follow count held by the user manager
                        if (follow) {
                            userManager.incrementFollowCount()
                        } else {
                            userManager.decrementFollowCount()
                        }
                    }
                }
            }
        }
    }

    fun isCurrentUser(user: UserDto): Boolean {
        // The comparison uses the session's current user value. When that value is null, the id is
        // compared against null.
        return user.id == userManager.getUser().value?.id
    }
}
