package com.torrorix.hotdeals.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torrorix.hotdeals.core.model.model.UserSettingGroupDto
import com.torrorix.hotdeals.core.model.request.SettingsRequestDto
import com.torrorix.hotdeals.ui.DisposableViewModel
import kotlinx.coroutines.launch
import app.remote.SettingsRepository

/**
 * ViewModel for reading and updating the user's settings.
 * @property settingsRepository repository for settings data
 */
class UserSettingsViewModel(
  var settingsRepository: SettingsRepository,
) : DisposableViewModel() {
  val loading = MutableLiveData<Boolean>()
  val updateLoading = MutableLiveData<Boolean>()
  val settingsList = MutableLiveData<List<UserSettingGroupDto>>()
  val errorMessage = MutableLiveData<String>()
  val updateError = MutableLiveData<String>()

  init {
    // This runs on construction, so settings load without any call from the UI. settingsRepository
    // is a var, but reassigning it later does not move the collection already running. Calling
    // fetchSettings again starts a second collection.
    fetchSettings()
  }

  /**
   * Updates the user's settings with the given [newSettings].
   *
   * @param newSettings The new settings to be applied.
   */
  private fun updateSettings(newSettings: SettingsRequestDto) {
    // Updates report through updateLoading and updateError, so a failed update does not overwrite
    // errorMessage from fetching.
    viewModelScope.launch {
      settingsRepository.updateSettings(newSettings).collect(UserSettingsUpdateCollector(this@UserSettingsViewModel))
    }
  }

  /**
   * Fetches the user's settings from the repository.
   */
  fun fetchSettings() {
    // Launches a coroutine in the viewModel's scope
    viewModelScope.launch {
      // Observes settings from the repository and handles the different states of the collected data
      settingsRepository.observeSettings().collect(UserSettingsCollector(this@UserSettingsViewModel))
    }
  }

  /**
   * Updates a boolean user setting with a new value.
   *
   * @param key The key of the setting to be updated.
   * @param newValue The new value for the setting.
   */
  fun updateBooleanSetting(key: String?, newValue: Boolean) {
    // Prepares the settings request object
    val settingsRequestDto = SettingsRequestDto()
    settingsRequestDto.key = key
    // Only key and the boolean are set; distance keeps the value SettingsRequestDto() starts with.
    settingsRequestDto.newBooleanValue = newValue

    // Calls the updateSettings function to apply the changes
    updateSettings(settingsRequestDto)
  }

  /**
   * Updates the distance user setting with a new value.
   *
   * @param key The key of the setting to be updated.
   * @param newDistance The new value for the setting.
   */
  fun updateDistanceSetting(key: String?, newDistance: Int) {
    // Prepares the settings request object
    val settingsRequestDto = SettingsRequestDto()
    settingsRequestDto.key = key
    // Here newBooleanValue keeps its initial value instead.
    settingsRequestDto.distance = newDistance

    // Calls the updateSettings function to apply the changes
    updateSettings(settingsRequestDto)
  }
}
