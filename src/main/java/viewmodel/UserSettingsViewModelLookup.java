/*
 * Returns the UserSettingsViewModel class-name string, throwing a NullPointerException if
 * UserSettingsViewModelName.className() returns null.
 */
package viewmodel;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class UserSettingsViewModelLookup implements Provider<String> {
  public static String resolveClassName() {
    return Preconditions.checkNotNull(UserSettingsViewModelName.className());
  }
}
