/*
 * Supplies the fully qualified CategoryViewModel class name used by CategoryViewModelLookup.
 */
package viewmodel;

public abstract class CategoryViewModelName {
  public static String className() {
    return "com.torrorix.hotdeals.viewModel.CategoryViewModel";
  }
}
