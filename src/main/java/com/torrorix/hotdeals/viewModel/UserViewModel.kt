/*
 * Holds the user-account screen state as LiveData fields that views observe, and runs account
 * edits against the profile repository. Each edit method launches a coroutine in viewModelScope,
 * collects the repository's ResponseState flow and maps every emission onto shared fields: Success
 * sets success (and sometimes accountUpdated), Error sets error, and Loading sets loading. All
 * three methods write the same success, error and loading fields, so an observer cannot tell which
 * call produced a signal. After a successful username or bio change, the cached user held by
 * UserSession is edited in place to match.
 */
package com.torrorix.hotdeals.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.ui.DisposableViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.preferences.AppPreferences
import app.repository.UserProfileRepository
import app.user.UserSession
import com.torrorix.hotdeals.core.model.response.ChangePasswordResponseDto
import com.torrorix.hotdeals.core.model.response.ChangeShortBioResponseDto
import com.torrorix.hotdeals.core.model.response.ChangeUsernameResponseDto

class UserViewModel(
    val userRepository: UserProfileRepository,
    val userManager: UserSession,
    private val prefs: AppPreferences
) : DisposableViewModel() {

    val accountState = MutableLiveData<Any?>()
    val loading = MutableLiveData<Boolean>()
    val usernameState = MutableLiveData<Any?>()
    val passwordState = MutableLiveData<Any?>()
    val bioState = MutableLiveData<Any?>()
    val profileState = MutableLiveData<Any?>()
    val settingsState = MutableLiveData<Any?>()
    val cartState = MutableLiveData<Any?>()
    val ordersState = MutableLiveData<Any?>()
    val addressState = MutableLiveData<Any?>()
    val notificationsState = MutableLiveData<Any?>()
    val accountUpdated = MutableLiveData<Boolean>()
    val success = MutableLiveData<Boolean>()
    val error = MutableLiveData<String?>()
    val historyState = MutableLiveData<Any?>()
    val favoritesState = MutableLiveData<Any?>()
    val dealsState = MutableLiveData<Any?>()
    val friendsState = MutableLiveData<Any?>()
    /**
     * Backing holder for user; user below is the same object, typed as LiveData so callers using
     * that reference cannot set values.
     */
    val userData = MutableLiveData<Any?>()
    val user: LiveData<Any?> = userData

    fun updateUsername(newUsername: String) {
        viewModelScope.launch {
            // collect suspends this launched coroutine until the flow completes, handling
            // emissions one at a time in order; viewModelScope runs on the main thread, which
            // LiveData.value assignment requires.
            userRepository.updateUsername(newUsername).collect(object : FlowCollector<com.torrorix.hotdeals.core.model.ResponseState<ChangeUsernameResponseDto>> {
                override suspend fun emit(value: com.torrorix.hotdeals.core.model.ResponseState<ChangeUsernameResponseDto>) {
                    when (value) {
                        is com.torrorix.hotdeals.core.model.ResponseState.Success -> {
                            success.value = true
                            // Patches the cached user in place: the safe call skips this when no
                            // user is loaded, while a non-null value that is not a UserDto would
                            // throw ClassCastException.
                            accountUpdated.value = true
                            (userManager.getUser().value as UserDto?)?.username = newUsername
                        }
                        is com.torrorix.hotdeals.core.model.ResponseState.Error -> {
                            // error keeps this message afterwards; a later Success does not clear
                            // it.
                            error.value = value.errorMessage
                        }
                        is com.torrorix.hotdeals.core.model.ResponseState.Loading -> {
                            // loading takes the emitted flag as is, so it is cleared only by a
                            // Loading emission carrying false, never by Success or Error.
                            loading.value = value.loading
                        }
                    }
                }
            })
        }
    }

    fun updateShortBio(shortBio: String) {
        viewModelScope.launch {
            userRepository.updateBio(shortBio).collect(object : FlowCollector<com.torrorix.hotdeals.core.model.ResponseState<ChangeShortBioResponseDto>> {
                override suspend fun emit(value: com.torrorix.hotdeals.core.model.ResponseState<ChangeShortBioResponseDto>) {
                    when (value) {
                        is com.torrorix.hotdeals.core.model.ResponseState.Success -> {
                            // Unlike updateUsername, a bio change does not set accountUpdated; it
                            // only mirrors shortBio into the cached user.
                            success.value = true
                            (userManager.getUser().value as UserDto?)?.shortBio = shortBio
                        }
                        is com.torrorix.hotdeals.core.model.ResponseState.Error -> {
                            error.value = value.errorMessage
                        }
                        is com.torrorix.hotdeals.core.model.ResponseState.Loading -> {
                            loading.value = value.loading
                        }
                    }
                }
            })
        }
    }

    fun changePassword(oldPass: String, newPass: String) {
        viewModelScope.launch {
            userRepository.changePassword(oldPass, newPass).collect(object : FlowCollector<com.torrorix.hotdeals.core.model.ResponseState<ChangePasswordResponseDto>> {
                override suspend fun emit(value: com.torrorix.hotdeals.core.model.ResponseState<ChangePasswordResponseDto>) {
                    when (value) {
                        is com.torrorix.hotdeals.core.model.ResponseState.Success -> {
                            success.value = true
                            // Sets accountUpdated like updateUsername, but changes no field on the
                            // cached user.
                            accountUpdated.value = true
                        }
                        is com.torrorix.hotdeals.core.model.ResponseState.Error -> {
                            error.value = value.errorMessage
                        }
                        is com.torrorix.hotdeals.core.model.ResponseState.Loading -> {
                            loading.value = value.loading
                        }
                    }
                }
            })
        }
    }
}
