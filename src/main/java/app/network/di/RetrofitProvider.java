package app.network.di;

import checks.Preconditions;
import factory.ApiModule;
import converter.ConverterFactory;
import okhttp3.OkHttpClient;

import webclient.RetrofitClient;

public abstract class RetrofitProvider implements ApiModule {
  /** Provides retrofit. */
  public static RetrofitClient provideRetrofit(
      NetworkComponent component,
      ConverterFactory converterFactory,
      OkHttpClient okHttpClient,
      String apiUrl) {
    // Same inputs as RetrofitProvider's sibling RetrofitApiProvider. Here the URL arrives as
    // apiUrl and is passed through as given.
    return Preconditions.checkNotNull(
        component.provideRetrofit(converterFactory, okHttpClient, apiUrl));
  }
}
