/*
 * Supplies the fully qualified CommentViewModel class name used by CommentViewModelLookup.
 */
package viewmodel;

public abstract class CommentViewModelName {
  public static String className() {
    return "com.torrorix.hotdeals.viewModel.CommentViewModel";
  }
}
