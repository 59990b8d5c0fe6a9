/*
 * Hands out the FirebaseApp held by a PerfModule through the Provider interface. get() delegates
 * to the static provideFirebaseApp, which rejects a null app with a NullPointerException, so
 * callers never receive null.
 */
package com.google.firebase.perf.injection.modules;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FirebaseAppProvider implements Provider<com.google.firebase.FirebaseApp> {
  private final PerfModule module;

  public FirebaseAppProvider(PerfModule module) {
    this.module = module;
  }

  @Override
  public com.google.firebase.FirebaseApp get() {
    return provideFirebaseApp(module);
  }

  public static FirebaseAppProvider create(PerfModule module) {
    return new FirebaseAppProvider(module);
  }

  public static com.google.firebase.FirebaseApp provideFirebaseApp(PerfModule module) {
    return Preconditions.checkNotNullFromProvides(module.getFirebaseApp());
  }
}
