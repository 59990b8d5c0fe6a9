/*
 * Returns the component's cookie jar as given, or throws NullPointerException if the component
 * supplies null.
 */
package app.network.di;

import dagger.internal.Preconditions;
import factory.ApiModule;
import okhttp3.CookieJar;

public abstract class CookieJarProvider implements ApiModule {
  /** Provides cookie jar. */
  public static CookieJar provideCookieJar(NetworkComponent component) {
    return Preconditions.checkNotNull(component.provideCookieJar());
  }
}
