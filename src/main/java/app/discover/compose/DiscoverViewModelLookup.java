/*
 * Supplies the fully qualified DiscoverViewModel class name, throwing a NullPointerException if
 * DiscoverViewModelName.className() returns null.
 */
package app.discover.compose;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class DiscoverViewModelLookup implements Provider<String> {
  public static String resolveClassName() {
    return Preconditions.checkNotNull(DiscoverViewModelName.className());
  }
}
