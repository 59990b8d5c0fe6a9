package com.torrorix.hotdeals.viewModel

import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.response.SettingResponseDto
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the response state for user settings updates and updates the corresponding LiveData based on the state.
 *
 * @param model The UserSettingsViewModel instance.
 */
class UserSettingsUpdateCollector(private val model: UserSettingsViewModel) : FlowCollector<ResponseState<SettingResponseDto>> {

  /**
   * Handles the response state and updates the corresponding LiveData.
   *
   * @param state The response state to be handled.
   */
  override suspend fun emit(state: ResponseState<SettingResponseDto>) {
    // Success changes nothing, so settingsList changes only when the settings observation emits
    // again. Success and Error leave updateLoading as it was; only a Loading state changes it.
    when (state) {
      is ResponseState.Error -> {
        // Updates the error message in the model's updateError LiveData
        model.updateError.value = state.errorMessage
      }

      is ResponseState.Loading -> {
        // Updates the loading status in the model's updateLoading LiveData
        model.updateLoading.value = state.loading
      }

      is ResponseState.Success -> {
        // No data to update in this case
      }
    }
  }
}
