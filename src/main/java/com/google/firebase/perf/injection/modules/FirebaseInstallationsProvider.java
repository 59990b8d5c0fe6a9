/*
 * Supplies the FirebaseInstallationsApi stored in a PerfModule through the Provider interface.
 * get() routes through the static provideFirebaseInstallations, so every call returns the module's
 * single stored instance.
 */
package com.google.firebase.perf.injection.modules;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FirebaseInstallationsProvider implements Provider<com.google.firebase.installations.FirebaseInstallationsApi> {
  private final PerfModule module;

  public FirebaseInstallationsProvider(PerfModule module) {
    this.module = module;
  }

  @Override
  public com.google.firebase.installations.FirebaseInstallationsApi get() {
    return provideFirebaseInstallations(module);
  }

  public static FirebaseInstallationsProvider create(PerfModule module) {
    return new FirebaseInstallationsProvider(module);
  }

  /**
   * A null passed to the PerfModule constructor is only detected here, where it raises a
   * NullPointerException.
   */
  public static com.google.firebase.installations.FirebaseInstallationsApi provideFirebaseInstallations(PerfModule module) {
    return Preconditions.checkNotNullFromProvides(module.getFirebaseInstallations());
  }
}
