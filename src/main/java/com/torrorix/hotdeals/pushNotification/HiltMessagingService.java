/*
 * Gives the push messaging service a lazily created ServiceComponentManager and uses its component
 * to inject the HotDealsFirebaseMessagingService subclass once. componentManager() and
 * generatedComponent() both go through getComponentManager(), which creates the manager at most
 * once per instance. onCreate() runs inject() before the FirebaseMessagingService setup in
 * super.onCreate(), so injected fields are in place for later callbacks.
 */
package com.torrorix.hotdeals.pushNotification;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import app.push.ServiceComponent;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for the push notification service.
 * Extends {@link FirebaseMessagingService} and injects dependencies using Hilt.
 */
public abstract class HiltMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the unlocked null check in getComponentManager() sees a manager fully published
     * by another thread.
     */
    private volatile ServiceComponentManager componentManager;
    /**
     * The lock for the component. Should only be accessed from getComponentManager().
     */
    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    HiltMessagingService() {
    }

    @Override
    public final ServiceComponentManager componentManager() {
        return getComponentManager();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ServiceComponentManager getComponentManager() {
        // Double-checked locking: the second check under the lock stops two threads that both saw
        // null from creating two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Protected so a subclass can return a different manager; getComponentManager() calls it at
     * most once per instance.
     */
    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a repeated call returns without touching the
            // component again.
            injected = true;
            ((ServiceComponent) generatedComponent()).inject((HotDealsFirebaseMessagingService) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
