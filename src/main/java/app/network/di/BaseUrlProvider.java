/*
 * Resolves the base URL from the component for the given environment config, throwing
 * NullPointerException when the result is null.
 */
package app.network.di;

import dagger.internal.Preconditions;
import factory.ApiModule;

public abstract class BaseUrlProvider implements ApiModule {
  /** Provides base url. */
  public static String provideBaseUrl(
      NetworkComponent component, EnvironmentConfig environmentConfig) {
    return Preconditions.checkNotNull(component.provideBaseUrl(environmentConfig));
  }
}
