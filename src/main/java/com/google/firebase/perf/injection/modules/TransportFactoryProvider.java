/*
 * Supplies the primary transport ValueProvider stored in PerfModule, separate from the fallback
 * one. get() and provideTransportFactory read module.getTransportFactory() and throw a
 * NullPointerException if the module was constructed with null.
 */
package com.google.firebase.perf.injection.modules;

import dagger.internal.Preconditions;
import firebaseinject.ValueProvider;
import javax.inject.Provider;

public final class TransportFactoryProvider implements Provider<ValueProvider> {
  private final PerfModule module;

  public TransportFactoryProvider(PerfModule module) {
    this.module = module;
  }

  @Override
  public ValueProvider get() {
    return provideTransportFactory(module);
  }

  public static TransportFactoryProvider create(PerfModule module) {
    return new TransportFactoryProvider(module);
  }

  public static ValueProvider provideTransportFactory(PerfModule module) {
    return Preconditions.checkNotNullFromProvides(module.getTransportFactory());
  }
}
