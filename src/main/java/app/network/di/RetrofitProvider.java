/*
 * Creates a Retrofit from the component using a converter factory, an OkHttp client and the apiUrl
 * string, the same inputs RetrofitApiProvider takes with baseUrl; null throws
 * NullPointerException.
 */
package app.network.di;

import dagger.internal.Preconditions;
import factory.ApiModule;
import retrofit2.Converter;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public abstract class RetrofitProvider implements ApiModule {
  /** Provides retrofit. */
  public static Retrofit provideRetrofit(
      NetworkComponent component,
      Converter.Factory converterFactory,
      OkHttpClient okHttpClient,
      String apiUrl) {
    return Preconditions.checkNotNull(
        component.provideRetrofit(converterFactory, okHttpClient, apiUrl));
  }
}
