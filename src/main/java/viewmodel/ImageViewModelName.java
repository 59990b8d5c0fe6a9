/*
 * Supplies the fully qualified ImageViewModel class name used by ImageViewModelLookup.
 */
package viewmodel;

public abstract class ImageViewModelName {
  public static String className() {
    return
        "com.torrorix.hotdeals.viewModel.ImageViewModel";
  }
}
