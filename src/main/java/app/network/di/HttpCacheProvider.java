/*
 * Asks the component for an OkHttp cache for the given Android context, rejecting a null result
 * with NullPointerException.
 */
package app.network.di;

import android.content.Context;

import dagger.internal.Preconditions;
import factory.ApiModule;
import okhttp3.Cache;

public abstract class HttpCacheProvider implements ApiModule {
  /** Provides http cache. */
  public static Cache provideHttpCache(
      NetworkComponent component, Context context) {
    return Preconditions.checkNotNull(component.provideHttpCache(context));
  }
}
