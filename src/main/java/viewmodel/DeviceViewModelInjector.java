/*
 * Stores a DeviceRepository2 in the deviceRepository field of an existing DeviceViewModel,
 * replacing whatever was there.
 */
package viewmodel;

import com.torrorix.hotdeals.viewModel.DeviceViewModel;

import app.repository.DeviceRepository2;

public abstract class DeviceViewModelInjector {
  public static void injectDependency(DeviceViewModel instance,
      DeviceRepository2 deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }
}
