/*
 * Builds an OkHttp client from only a cookie jar and context, unlike HttpClientProvider, which
 * also takes cache, pinner, session and interceptor; a null client throws.
 */
package app.network.di;

import android.content.Context;

import dagger.internal.Preconditions;
import factory.ApiModule;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

public abstract class OkHttpClientProvider implements ApiModule {
  /** Provides ok http client. */
  public static OkHttpClient provideOkHttpClient(
      NetworkComponent component,
      CookieJar cookieJar,
      Context context) {
    return Preconditions.checkNotNull(component.provideOkHttpClient(cookieJar, context));
  }
}
