/*
 * Returns the CategoryViewModel class-name string, throwing a NullPointerException if
 * CategoryViewModelName.className() returns null.
 */
package viewmodel;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class CategoryViewModelLookup implements Provider<String> {
  public static String resolveClassName() {
    return Preconditions.checkNotNull(CategoryViewModelName.className());
  }
}
