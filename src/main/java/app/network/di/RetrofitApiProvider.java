package app.network.di;

import dagger.internal.Preconditions;
import factory.ApiModule;
import retrofit2.Converter;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public abstract class RetrofitApiProvider implements ApiModule {
  /** Provides retrofit api. */
  public static Retrofit provideRetrofitApi(
      NetworkComponent component,
      Converter.Factory converterFactory,
      OkHttpClient okHttpClient,
      String baseUrl) {
    // Mirrors RetrofitProvider but takes baseUrl instead of apiUrl. Both yield a Retrofit.
    return Preconditions.checkNotNull(
        component.provideRetrofitApi(converterFactory, okHttpClient, baseUrl));
  }
}
