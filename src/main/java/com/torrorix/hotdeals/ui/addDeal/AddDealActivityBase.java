package com.torrorix.hotdeals.ui.addDeal;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import adddeal.AddDealComponent;

import p5.a_2;
import p5.h_2;

import s5.b_2;
import s5.c_2;
import s5.e_2;

/**
 * Base class for {@link AddDealActivity}.
 * Extends {@link ComponentActivity} and injects dependencies using Hilt.
 */
public abstract class AddDealActivityBase extends ComponentActivity implements c_2 {
    /**
     * Volatile so the double-checked creation in componentManager() publishes a fully built
     * instance to other threads.
     */
    private volatile a_2 componentManagerInstance;

    /**
     * The lock for the component. Should only be accessed from componentManager().
     */
    private final Object componentManagerLock = new Object();

    /**
     * Null when the application is not a b_2. onDestroy() checks for that.
     */
    private h_2 savedStateHandleHolder;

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
        if (getApplication() instanceof b_2) {
            h_2 holder = componentManager().b();
            savedStateHandleHolder = holder;
            if (holder.b()) {
                savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    public final a_2 componentManager() {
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
    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return o5.a_2.a(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Inject the Activity, if it hasn't already been injected.
     */
    protected void inject() {
        if(!injected) {
            injected = true;
            ((AddDealComponent)generatedComponent()).inject((AddDealActivity) e_2.a(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupSavedStateHandle();
    }

    @Override
    protected void onDestroy() {
        // a() is called after super.onDestroy(), and only if setup ran in onCreate().
        super.onDestroy();
        if(savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }
}
