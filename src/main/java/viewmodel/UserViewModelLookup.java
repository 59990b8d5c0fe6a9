/*
 * Returns the UserViewModel class-name string, throwing a NullPointerException if
 * UserViewModelName.className() returns null.
 */
package viewmodel;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class UserViewModelLookup implements Provider<String> {
  public static String resolveClassName() {
    return Preconditions.checkNotNull(UserViewModelName.className());
  }
}
