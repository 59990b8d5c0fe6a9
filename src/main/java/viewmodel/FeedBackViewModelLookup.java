/*
 * Returns the FeedBackViewModel class-name string, throwing a NullPointerException if
 * FeedBackViewModelName.className() returns null.
 */
package viewmodel;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class FeedBackViewModelLookup implements Provider<String> {
  public static String resolveClassName() {
    return Preconditions.checkNotNull(FeedBackViewModelName.className());
  }
}
