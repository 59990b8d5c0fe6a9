package app.network.di;

import app.network.adapter.HotDealsApi;
import dagger.internal.Preconditions;
import factory.ApiModule;
import retrofit2.Retrofit;

public abstract class SyncServiceProvider implements ApiModule {
  /** Provides sync service. */
  public static HotDealsApi provideSyncService(
      AddDealScreenKt component, Retrofit retrofit) {
    // Same shape as the upload service: built by the component from the caller's Retrofit.
    return Preconditions.checkNotNull(component.provideSyncService(retrofit));
  }
}
