/*
 * Returns the component's API key, throwing NullPointerException through
 * Preconditions.checkNotNull if the component yields null.
 */
package app.network.di;

import dagger.internal.Preconditions;
import factory.ApiModule;

public abstract class ApiKeyProvider implements ApiModule {
  /** Provides api key. */
  public static String provideApiKey(NetworkComponent component) {
    return Preconditions.checkNotNull(component.provideApiKey());
  }
}
