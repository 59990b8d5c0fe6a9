package com.torrorix.hotdeals.viewModel

import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.DeviceDto
import com.torrorix.hotdeals.core.model.response.DeviceResponseDto
import kotlinx.coroutines.flow.FlowCollector
import app.preferences.AppPreferences

/**
 * Collector for device response.
 *
 * @property deviceDto Data Transfer Object representing the device.
 */
class DeviceCollector(private val deviceDto: DeviceDto) : FlowCollector<ResponseState<DeviceResponseDto>> {

  /**
   * Handles the response state.
   *
   * @param state The response state.
   */
  override suspend fun emit(state: ResponseState<DeviceResponseDto>) {
    // On Success this saves the DeviceDto given to the constructor, not the response data. Error
    // and Loading change nothing.
    when (state) {
      is ResponseState.Error -> {
        // Empty block for error handling.
      }

      is ResponseState.Loading -> {
        // Empty block for loading handling.
      }

      is ResponseState.Success -> {
        // Save the device data.
        AppPreferences.setDeviceDto(deviceDto)
      }
    }
  }
}
