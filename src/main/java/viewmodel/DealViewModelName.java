/*
 * Supplies the fully qualified DealViewModel class name used by DealViewModelLookup.
 */
package viewmodel;

public abstract class DealViewModelName {
  public static String className() {
    return
        "com.torrorix.hotdeals.viewModel.DealViewModel";
  }
}
