/*
 * Holds one user for the follow screen: the state starts as Loading and becomes Success carrying
 * that user once showUser is called, which observers see through the read-only uiState.
 */
package com.torrorix.hotdeals.ui.userFollow

import app.ui.compose.UiState
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.ui.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class UserFollowScreenViewModel : BaseViewModel() {
    private val state = MutableStateFlow<UiState<UserDto>>(UiState.Loading(true))
    val uiState: StateFlow<UiState<UserDto>> = state.asStateFlow()

    fun showUser(userDto: UserDto) {
        state.value = UiState.Success(userDto)
    }
}
