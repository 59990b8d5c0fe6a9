package app.network.di;

import checks.Preconditions;
import factory.ApiModule;
import converter.ConverterFactory;
import okhttp3.OkHttpClient;

import webclient.RetrofitClient;

public abstract class RetrofitApiProvider implements ApiModule {
  /** Provides retrofit api. */
  public static RetrofitClient provideRetrofitApi(
      NetworkComponent component,
      ConverterFactory converterFactory,
      OkHttpClient okHttpClient,
      String baseUrl) {
    // Mirrors RetrofitProvider but takes baseUrl instead of apiUrl. Both yield a RetrofitClient.
    return Preconditions.checkNotNull(
        component.provideRetrofitApi(converterFactory, okHttpClient, baseUrl));
  }
}
