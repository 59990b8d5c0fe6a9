/*
 * Returns the DeviceViewModel class-name string, throwing a NullPointerException if
 * DeviceViewModelName.className() returns null.
 */
package viewmodel;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class DeviceViewModelLookup implements Provider<String> {
  public static String resolveClassName() {
    return Preconditions.checkNotNull(DeviceViewModelName.className());
  }
}
