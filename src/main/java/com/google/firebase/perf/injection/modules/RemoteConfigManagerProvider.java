/*
 * Wraps PerfModule.provideRemoteConfigManager as a javax.inject Provider. Both get() and the
 * static provideRemoteConfigManager reach RemoteConfigManager.getInstance() through the module on
 * each request, with no caching here, and a null result throws a NullPointerException.
 */
package com.google.firebase.perf.injection.modules;

import com.google.firebase.perf.config.RemoteConfigManager;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RemoteConfigManagerProvider implements Provider<RemoteConfigManager> {
  private final PerfModule module;

  public RemoteConfigManagerProvider(PerfModule module) {
    this.module = module;
  }

  @Override
  public RemoteConfigManager get() {
    return provideRemoteConfigManager(module);
  }

  public static RemoteConfigManagerProvider create(PerfModule module) {
    return new RemoteConfigManagerProvider(module);
  }

  public static RemoteConfigManager provideRemoteConfigManager(PerfModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideRemoteConfigManager());
  }
}
