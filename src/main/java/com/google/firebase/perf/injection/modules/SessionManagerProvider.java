/*
 * Exposes SessionManager by delegating get() to the static provideSessionManager. That method
 * calls the module's provideSessionManager, and so SessionManager.getInstance(), on every call,
 * and throws a NullPointerException instead of returning null.
 */
package com.google.firebase.perf.injection.modules;

import com.google.firebase.perf.session.SessionManager;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionManagerProvider implements Provider<SessionManager> {
  private final PerfModule module;

  public SessionManagerProvider(PerfModule module) {
    this.module = module;
  }

  @Override
  public SessionManager get() {
    return provideSessionManager(module);
  }

  public static SessionManagerProvider create(PerfModule module) {
    return new SessionManagerProvider(module);
  }

  public static SessionManager provideSessionManager(PerfModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideSessionManager());
  }
}
