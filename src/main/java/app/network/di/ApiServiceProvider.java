/*
 * Builds the image upload service by handing the given Retrofit to the component, and throws
 * NullPointerException if the component returns null.
 */
package app.network.di;

import dagger.internal.Preconditions;
import factory.ApiModule;
import upload.ImageUploadService;
import retrofit2.Retrofit;

public abstract class ApiServiceProvider implements ApiModule {
  /** Provides api service. */
  public static ImageUploadService provideApiService(
      AddDealScreenKt component, Retrofit retrofit) {
    return Preconditions.checkNotNull(component.provideApiService(retrofit));
  }
}
