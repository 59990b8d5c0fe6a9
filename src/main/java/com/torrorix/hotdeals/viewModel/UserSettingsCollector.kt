package com.torrorix.hotdeals.viewModel

import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.response.UserSettingsListResponseDto
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the response state for user settings and updates the corresponding LiveData based on the state.
 *
 * @param model The UserSettingsViewModel instance.
 */
class UserSettingsCollector(private val model: UserSettingsViewModel) : FlowCollector<ResponseState<UserSettingsListResponseDto>> {

  /**
   * Handles the response state and updates the corresponding LiveData.
   *
   * @param state The response state to be handled.
   */
  override suspend fun emit(state: ResponseState<UserSettingsListResponseDto>) {
    // observeSettings may emit many times, and each Success replaces settingsList as a whole. An
    // Error sets errorMessage but leaves settingsList and loading as they were, so earlier data
    // stays visible.
    when (state) {
      is ResponseState.Error -> {
        // Updates the error message in the model's errorMessage LiveData
        model.errorMessage.value = state.errorMessage
      }

      is ResponseState.Loading -> {
        // Updates the loading status in the model's loading LiveData
        model.loading.value = state.loading
      }

      is ResponseState.Success -> {
        // Updates the settings list in the model's settingsList LiveData
        model.settingsList.value = state.data.userSettingsList
      }
    }
  }
}
