/*
 * Constructs a new DeviceViewModel from the given SystemData on each call; DeviceViewModelInjector
 * sets its repository separately.
 */
package viewmodel;

import com.torrorix.hotdeals.viewModel.DeviceViewModel;

import app.config.SystemData;
import javax.inject.Provider;

public abstract class DeviceViewModelFactory implements Provider<DeviceViewModel> {
  public static DeviceViewModel create(SystemData systemData) {
    return new DeviceViewModel(systemData);
  }
}
