package com.torrorix.hotdeals.viewModel

import androidx.lifecycle.viewModelScope
import com.torrorix.hotdeals.core.model.model.DeviceDto
import com.torrorix.hotdeals.core.model.model.GeoLocationDto
import com.torrorix.hotdeals.ui.DisposableViewModel
import app.config.SystemData
import kotlinx.coroutines.launch
import app.repository.DeviceRepository2

/**
 * ViewModel for registering the device.
 * @property systemData the application's system data
 */
class DeviceViewModel(
  private val systemData: SystemData,
) : DisposableViewModel() { // ViewModel that extends DisposableViewModel

  /**
   * Property of the repository for managing device data.
   */
  lateinit var deviceRepository: DeviceRepository2

  /**
   * Function to register a device.
   *
   * @param deviceDto Data Transfer Object representing the device.
   * @param geoLocationDto Data Transfer Object representing geographic location.
   */
  fun registerDevice(deviceDto: DeviceDto, geoLocationDto: GeoLocationDto) {
    // Launch a coroutine in the viewModelScope.
    viewModelScope.launch {
      // Call updateDeviceLocation from the repository and collect the state using DeviceCollector.
      deviceRepository.updateDeviceLocation(deviceDto, geoLocationDto).collect(DeviceCollector(deviceDto))
    }
  }
}
