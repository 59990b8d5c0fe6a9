/*
 * Keeps one user's profile screen state in a single StateFlow of UiState<UserDto>, starting as
 * Loading. loadProfile collects the profile repository's flow and maps its error, loading and
 * success responses onto that state. follow and unfollow collect the follow repository's flows
 * and, on a successful response, patch the user already shown instead of reloading. These patches
 * apply only while the state is Success, so loadProfile must have delivered a user first, but the
 * session's follow count changes either way. An error from any of the three calls replaces the
 * shown profile with an Error state.
 */
package com.torrorix.hotdeals.ui.userProfile

import androidx.lifecycle.viewModelScope
import app.ui.compose.UiState
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.core.model.response.ProfilePageResponseDto
import com.torrorix.hotdeals.core.model.response.UserFollowResponseDto
import com.torrorix.hotdeals.ui.DisposableViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.remote.ProfileRepository
import app.repository.UserProfileRepository
import app.user.UserSession

@HiltViewModel
class UserProfileViewModel @Inject constructor(
    val profileRepository: ProfileRepository,
    val userRepository: UserProfileRepository,
    val userManager: UserSession,
) : DisposableViewModel() {

    /**
     * Starts in Loading(true) so the screen shows a loading state before loadProfile emits
     * anything.
     */
    private val _uiState = MutableStateFlow<UiState<UserDto>>(UiState.Loading(true))
    val uiState = _uiState.asStateFlow()


    /**
     * Each call launches a new collection in viewModelScope, and calls that overlap all write to
     * the same state.
     */
    fun loadProfile(userDto: UserDto,refresh:Boolean = false) {
        viewModelScope.launch {
            profileRepository.getProfile(userDto).collect {
                when (it) {
                    is ResponseState.Error -> {
                        _uiState.value = UiState.Error(it.errorMessage)
                    }
                    is ResponseState.Loading -> {
                        // Loading(false) is ignored, so the end of loading leaves the state
                        // unchanged until a Success or Error arrives.
                        if (it.loading)
                            _uiState.value = UiState.Loading(it.loading)
                    }
                    is ResponseState.Success -> {
                        // The cast expects success data to be a ProfilePageResponseDto and throws
                        // ClassCastException for any other type; a success with a null user leaves
                        // the state unchanged.
                        val profile = it.data as ProfilePageResponseDto
                        val profileUser = profile.userDto
                        if (profileUser != null)
                            _uiState.value = UiState.Success(profileUser)
                    }
                }
            }
        }
    }

    /**
     * Loading emissions are ignored, so the profile stays on screen while the request runs.
     */
    fun follow(user: UserDto) {
        viewModelScope.launch {
            userRepository.followUser(user).collect {
                when (it) {
                    is ResponseState.Error -> {
                        _uiState.value = UiState.Error(it.errorMessage)
                    }
                    is ResponseState.Loading -> {

                    }
                    is ResponseState.Success -> {
                        val response = it.data as UserFollowResponseDto
                        if (response.success) {
                            // The state is read when the response arrives. For example,
                            // followerCount 41 becomes 42 with following set to true; if the state
                            // is Loading or Error, nothing is patched.
                            val userState = _uiState.value
                            if (userState is UiState.Success) {
                                val user = userState.data
                                _uiState.value = UiState.Success(user.copy(
                                    followerCount = user.followerCount + 1,
                                    following = true
                                ))
                            }
                            // Runs even when no profile is shown, so the session count moves on
                            // every successful follow.
                            userManager.incrementFollowCount()
                        }
                    }
                }
            }
        }
    }


    /**
     * Mirrors follow, with the count and flag reversed.
     */
    fun unfollow(user: UserDto) {
        viewModelScope.launch {
            userRepository.unfollowUser(user).collect {
                when (it) {
                    is ResponseState.Error -> {
                        _uiState.value = UiState.Error(it.errorMessage)
                    }
                    is ResponseState.Loading -> {

                    }
                    is ResponseState.Success -> {
                        val response = it.data as UserFollowResponseDto
                        if (response.success) {
                            val userState = _uiState.value
                            if (userState is UiState.Success) {
                                val user = userState.data
                                // For example, 42 becomes 41 with following false. The count is
                                // not bounded below, so 0 would become -1.
                                _uiState.value = UiState.Success(user.copy(
                                    followerCount = user.followerCount - 1,
                                    following = false
                                ))
                            }
                            userManager.decrementFollowCount()
                        }
                    }
                }
            }
        }
    }
}
