/*
 * Exposes PerfModule's fallback transport factory as a javax.inject Provider. Both get() and the
 * static provideFallbackTransportFactory read module.getFallbackTransportFactory(). If that value
 * is null, Dagger's checkNotNullFromProvides throws a NullPointerException instead of returning
 * it.
 */
package com.google.firebase.perf.injection.modules;

import dagger.internal.Preconditions;
import firebaseinject.ValueProvider;
import javax.inject.Provider;

public final class FallbackTransportFactoryProvider implements Provider<ValueProvider> {
  private final PerfModule module;

  public FallbackTransportFactoryProvider(PerfModule module) {
    this.module = module;
  }

  @Override
  public ValueProvider get() {
    return provideFallbackTransportFactory(module);
  }

  public static FallbackTransportFactoryProvider create(PerfModule module) {
    return new FallbackTransportFactoryProvider(module);
  }

  public static ValueProvider provideFallbackTransportFactory(PerfModule module) {
    return Preconditions.checkNotNullFromProvides(module.getFallbackTransportFactory());
  }
}
