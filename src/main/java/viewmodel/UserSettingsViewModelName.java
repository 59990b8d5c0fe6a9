/*
 * Supplies the fully qualified UserSettingsViewModel class name used by
 * UserSettingsViewModelLookup.
 */
package viewmodel;

public abstract class UserSettingsViewModelName {
  public static String className() {
    return
        "com.torrorix.hotdeals.viewModel.UserSettingsViewModel";
  }
}
