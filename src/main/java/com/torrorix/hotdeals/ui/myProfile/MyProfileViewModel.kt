/*
 * Turns the repository's profile stream into a StateFlow of UiState for the screen. Collection
 * starts in init, and each ResponseState is translated into Loading, Error or Success on the
 * single mutable state.
 */
package com.torrorix.hotdeals.ui.myProfile

import androidx.lifecycle.viewModelScope
import app.remote.ProfileRepository
import app.ui.compose.UiState
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.ui.DisposableViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MyProfileViewModel(
    profileRepository: ProfileRepository,
) : DisposableViewModel() {

    var profileRepository: ProfileRepository = profileRepository
        private set

    /**
     * Starts as Loading(true), so observers see a loading state before the repository emits
     * anything.
     */
    private val mutableState = MutableStateFlow<UiState<UserDto>>(UiState.Loading(true))
    val profile: StateFlow<UiState<UserDto>> = mutableState.asStateFlow()

    init {
        loadProfile()
    }

    /**
     * Each call launches a new collector in viewModelScope, which is cancelled when the view model
     * is cleared.
     */
    fun loadProfile() {
        viewModelScope.launch {
            profileRepository.observeProfile().collect { state ->
                when (state) {
                    is ResponseState.Error -> {
                        mutableState.value = UiState.Error(state.errorMessage)
                    }
                    is ResponseState.Loading -> {
                        // Loading(false) updates are ignored and leave the last state in place.
                        if (state.loading) mutableState.value = UiState.Loading(true)
                    }
                    is ResponseState.Success -> {
                        val userDto = state.data.userDto
                        // A success without a user keeps the previous state, for example the
                        // initial Loading.
                        if (userDto != null) {
                            mutableState.value = UiState.Success(userDto)
                        }
                    }
                }
            }
        }
    }
}
