/*
 * Supplies the fully qualified DeviceViewModel class name used by DeviceViewModelLookup.
 */
package viewmodel;

public abstract class DeviceViewModelName {
  public static String className() {
    return
        "com.torrorix.hotdeals.viewModel.DeviceViewModel";
  }
}
