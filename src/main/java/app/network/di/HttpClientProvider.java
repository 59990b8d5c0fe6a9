/*
 * Produces the OkHttp client by passing the cache, cookie jar, certificate pinner, context, user
 * session and secure URL interceptor to the component in a single call.
 */
package app.network.di;

import android.content.Context;

import dagger.internal.Preconditions;
import factory.ApiModule;
import app.network.adapter.SecureUrlInterceptor;
import okhttp3.Cache;
import okhttp3.CertificatePinner;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import app.user.UserSession;

public abstract class HttpClientProvider implements ApiModule {
  /** Provides http client. */
  public static OkHttpClient provideHttpClient(
      NetworkComponent component,
      Cache cache,
      CookieJar cookieJar,
      CertificatePinner certificatePinner,
      Context context,
      UserSession userManager,
      SecureUrlInterceptor secureUrlInterceptor) {
    // The arguments reach the component in their declared order; a null client from it makes
    // checkNotNull throw NullPointerException here.
    return Preconditions.checkNotNull(
        component.provideHttpClient(
            cache, cookieJar, certificatePinner, context, userManager, secureUrlInterceptor));
  }
}
