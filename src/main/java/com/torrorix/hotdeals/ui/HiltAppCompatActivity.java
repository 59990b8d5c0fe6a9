package com.torrorix.hotdeals.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import p5.a_2;
import p5.h_2;

import s5.b_2;
import s5.c_2;
import s5.e_2;

public abstract class HiltAppCompatActivity extends AppCompatActivity implements c_2 {
    /**
     * Volatile so the double-checked creation in getComponentManager() publishes a fully built
     * instance to other threads.
     */
    private volatile a_2 componentManager;

    /**
     * The lock for the component. Should only be accessed from getComponentManager().
     */
    private final Object componentManagerLock = new Object();

    /**
     * Null when the application is not a b_2. onDestroy() checks for that.
     */
    private h_2 savedStateHandleHolder;

    /**
     * Stops a second inject() from this class's listener or from a subclass's listener.
     */
    private boolean injected = false;

    HiltAppCompatActivity() {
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

    public b_2 componentManager() {
        return getComponentManager();
    }

    /**
     * Needs the application, so it runs after super.onCreate() rather than in the constructor.
     */
    private void setupSavedStateHandle() {
        if (getApplication() instanceof b_2) {
            h_2 holder = getComponentManager().b();
            savedStateHandleHolder = holder;
            // c() gets the default creation extras only when holder.b() holds.
            if (holder.b()) {
                savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Subclasses may override this; it is called at most once per instance.
     */
    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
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
        if(!injected){
            injected = true;
            ((ActivityInjector) generatedComponent()).inject((BaseActivity) e_2.a(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupSavedStateHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(savedStateHandleHolder != null){
            savedStateHandleHolder.a();
        }
    }

    public final a_2 getComponentManager() {
        // Double-checked locking: the lock is taken only until the manager exists, and the
        // re-check stops two threads both creating one.
        if(componentManager == null) {
            synchronized (componentManagerLock) {
                if(componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
