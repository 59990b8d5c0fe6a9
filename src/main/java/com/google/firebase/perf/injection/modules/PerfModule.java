/*
 * Holds four constructor-supplied Firebase Performance dependencies and returns them from
 * package-private getters used by the Provider classes in this package. Three further methods
 * return getInstance() results from ConfigResolver, RemoteConfigManager and SessionManager instead
 * of stored values. None of the constructor arguments is checked, so a null only surfaces as a
 * NullPointerException when the matching Provider calls its getter.
 */
package com.google.firebase.perf.injection.modules;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import firebaseinject.ValueProvider;

/** Dagger module for Firebase Performance Monitoring dependencies. */
public class PerfModule {

    private final com.google.firebase.FirebaseApp firebaseApp;
    private final com.google.firebase.installations.FirebaseInstallationsApi firebaseInstallations;
    /**
     * These two fields share the ValueProvider type: transportFactory backs
     * TransportFactoryProvider and fallbackTransportFactory backs
     * FallbackTransportFactoryProvider. Swapping the constructor arguments would therefore swap
     * them without a compile error.
     */
    private final ValueProvider transportFactory;
    private final ValueProvider fallbackTransportFactory;

    public PerfModule(com.google.firebase.FirebaseApp firebaseApp,
                      com.google.firebase.installations.FirebaseInstallationsApi firebaseInstallations,
                      ValueProvider transportFactory,
                      ValueProvider fallbackTransportFactory) {
        this.firebaseApp = firebaseApp;
        this.firebaseInstallations = firebaseInstallations;
        this.transportFactory = transportFactory;
        this.fallbackTransportFactory = fallbackTransportFactory;
    }

    com.google.firebase.perf.config.ConfigResolver providePerfConfig() {
        return com.google.firebase.perf.config.ConfigResolver.getInstance();
    }

    com.google.firebase.FirebaseApp getFirebaseApp() {
        return firebaseApp;
    }

    com.google.firebase.installations.FirebaseInstallationsApi getFirebaseInstallations() {
        return firebaseInstallations;
    }

    ValueProvider getTransportFactory() {
        return transportFactory;
    }

    RemoteConfigManager provideRemoteConfigManager() {
        return RemoteConfigManager.getInstance();
    }

    SessionManager provideSessionManager() {
        return SessionManager.getInstance();
    }

    ValueProvider getFallbackTransportFactory() {
        return fallbackTransportFactory;
    }
}
