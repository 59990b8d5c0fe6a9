/*
 * Supplies the fully qualified DeepLinkViewModel class name used by DeepLinkViewModelLookup.
 */
package viewmodel;

public abstract class DeepLinkViewModelName {
  public static String className() {
    return
        "com.torrorix.hotdeals.viewModel.DeepLinkViewModel";
  }
}
