/*
 * Logs the user out through the profile repository and reports each response state through three
 * LiveData fields: error text, loading flag and success. On success the stored remember-me token
 * is cleared before success is set to true.
 */
package com.torrorix.hotdeals.ui.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.preferences.AppPreferences
import app.repository.UserProfileRepository
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.ui.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class LogOutViewModel(val userRepository: UserProfileRepository, val prefs: AppPreferences) :
    BaseViewModel() {

    val errorMessage = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val success = MutableLiveData<Boolean>()

    /**
     * Collection runs in viewModelScope, so it stops if the view model is cleared.
     */
    fun logOut() {
        viewModelScope.launch {
            userRepository.logoutUser().collect(LogOutStateCollector())
        }
    }

    private inner class LogOutStateCollector : FlowCollector<ResponseState<*>> {
        override suspend fun emit(value: ResponseState<*>) {
            when (value) {
                is ResponseState.Error -> errorMessage.value = value.errorMessage
                is ResponseState.Loading -> loading.value = value.loading
                is ResponseState.Success<*> -> {
                    // The token is cleared only on Success, never on Error.
                    prefs.clearRememberMeToken()
                    success.value = true
                }
            }
        }
    }
}
