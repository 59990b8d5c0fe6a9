package app.network.di;

import app.network.adapter.HotDealsApi;
import checks.Preconditions;
import factory.ApiModule;
import webclient.RetrofitClient;

public abstract class SyncServiceProvider implements ApiModule {
  /** Provides sync service. */
  public static HotDealsApi provideSyncService(
      AddDealScreenKt component, RetrofitClient retrofit) {
    // Same shape as the upload service: built by the component from the caller's RetrofitClient.
    return Preconditions.checkNotNull(component.provideSyncService(retrofit));
  }
}
