/*
 * Returns the DealViewModel class-name string, throwing a NullPointerException if
 * DealViewModelName.className() returns null.
 */
package viewmodel;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class DealViewModelLookup implements Provider<String> {
  public static String resolveClassName() {
    return Preconditions.checkNotNull(DealViewModelName.className());
  }
}
