/*
 * Supplies the fully qualified FeedBackViewModel class name used by FeedBackViewModelLookup.
 */
package viewmodel;

public abstract class FeedBackViewModelName {
  public static String className() {
    return
        "com.torrorix.hotdeals.viewModel.FeedBackViewModel";
  }
}
