package com.torrorix.hotdeals.pushNotification;

import com.google.firebase.messaging.FirebaseMessagingService;

import p5.i_2;

import app.push.ServiceComponent;

import s5.c_2;
import s5.e_2;

/**
 * Base class for the push notification service.
 * Extends {@link FirebaseMessagingService} and injects dependencies using Hilt.
 */
public abstract class HiltMessagingService extends FirebaseMessagingService implements c_2 {
    /**
     * Volatile so the double-checked creation in getComponentManager() publishes a fully built
     * instance to other threads.
     */
    private volatile i_2 componentManager;
    /**
     * The lock for the component. Should only be accessed from getComponentManager().
     */
    private final Object componentManagerLock = new Object();

    /**
     * Guards against a second inject() from an overriding subclass or a repeated onCreate().
     */
    private boolean injected = false;

    HiltMessagingService() {
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final i_2 getComponentManager() {
        // Double-checked locking: the unlocked read skips synchronization after creation, and the
        // locked re-check stops two threads both creating one.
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
     * Subclasses may override this to supply a different manager; it runs at most once per
     * instance.
     */
    protected i_2 createComponentManager() {
        return new i_2(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((ServiceComponent) generatedComponent()).inject((HotDealsFirebaseMessagingService) e_2.a(this));
        }
    }

    /**
     * Injection must come before super.onCreate() so fields are set before the messaging service
     * starts using them.
     */
    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
