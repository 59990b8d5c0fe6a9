package com.torrorix.hotdeals.ui.addDeal;

import android.content.Context;
import android.os.Bundle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import adddeal.AddDealComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for {@link AddDealActivity}.
 * Extends {@link ComponentActivity} and injects dependencies using Hilt.
 */
public abstract class AddDealActivityBase extends ComponentActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked creation in componentManager() publishes a fully built
     * instance to other threads.
     */
    private volatile ActivityComponentManager componentManagerInstance;

    /**
     * The lock for the component. Should only be accessed from componentManager().
     */
    private final Object componentManagerLock = new Object();

    /**
     * Makes inject() a one-time call even if the listener and a subclass both reach it.
     */
    private boolean injected = false;

    AddDealActivityBase() {
        _initHiltInternal();
    }


    private void _initHiltInternal() {
        // Register a listener such that the actual injection is done once the Context of the
        // Activity is made available.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void setupSavedStateHandle() {
        // Needs the application, so this is called from onCreate() after super, not from the
        // constructor.
        if (getApplication() instanceof GeneratedComponentManager) {
            componentManager().initSavedStateHandleHolders();
        }
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the unlocked read skips synchronization after creation, and the
        // locked re-check stops duplicates.
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    /**
     * Subclasses may override this; it runs at most once per instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Inject the Activity, if it hasn't already been injected.
     */
    protected void inject() {
        if(!injected) {
            injected = true;
            ((AddDealComponent)generatedComponent()).inject((AddDealActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupSavedStateHandle();
    }

    @Override
    protected void onDestroy() {
        // The holders are cleared after super.onDestroy().
        super.onDestroy();
        componentManager().clearSavedStateHandleHolders();
    }
}
