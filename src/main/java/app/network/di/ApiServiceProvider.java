package app.network.di;

import checks.Preconditions;
import factory.ApiModule;
import upload.ImageUploadService;
import webclient.RetrofitClient;

public abstract class ApiServiceProvider implements ApiModule {
  /** Provides api service. */
  public static ImageUploadService provideApiService(
      AddDealScreenKt component, RetrofitClient retrofit) {
    // checkNotNull stands between the component and callers, so a null service is not passed on.
    return Preconditions.checkNotNull(component.provideApiService(retrofit));
  }
}
