/*
 * Returns the CommentViewModel class-name string, throwing a NullPointerException if
 * CommentViewModelName.className() returns null.
 */
package viewmodel;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class CommentViewModelLookup implements Provider<String> {
  public static String resolveClassName() {
    return Preconditions.checkNotNull(CommentViewModelName.className());
  }
}
