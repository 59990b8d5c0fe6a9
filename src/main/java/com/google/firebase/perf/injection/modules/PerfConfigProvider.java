/*
 * Provides the ConfigResolver for performance monitoring by calling PerfModule.providePerfConfig.
 * That method calls ConfigResolver.getInstance() rather than reading a constructor field, and a
 * null result triggers a NullPointerException.
 */
package com.google.firebase.perf.injection.modules;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PerfConfigProvider implements Provider<com.google.firebase.perf.config.ConfigResolver> {
  private final PerfModule module;

  public PerfConfigProvider(PerfModule module) {
    this.module = module;
  }

  @Override
  public com.google.firebase.perf.config.ConfigResolver get() {
    return providePerfConfig(module);
  }

  public static PerfConfigProvider create(PerfModule module) {
    return new PerfConfigProvider(module);
  }

  public static com.google.firebase.perf.config.ConfigResolver providePerfConfig(PerfModule module) {
    return Preconditions.checkNotNullFromProvides(module.providePerfConfig());
  }
}
