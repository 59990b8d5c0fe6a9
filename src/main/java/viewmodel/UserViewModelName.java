/*
 * Supplies the fully qualified UserViewModel class name used by UserViewModelLookup.
 */
package viewmodel;

public abstract class UserViewModelName {
  public static String className() {
    return
        "com.torrorix.hotdeals.viewModel.UserViewModel";
  }
}
