/*
 * Returns the DeepLinkViewModel class-name string, throwing a NullPointerException if
 * DeepLinkViewModelName.className() returns null.
 */
package viewmodel;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class DeepLinkViewModelLookup implements Provider<String> {
  public static String resolveClassName() {
    return Preconditions.checkNotNull(DeepLinkViewModelName.className());
  }
}
