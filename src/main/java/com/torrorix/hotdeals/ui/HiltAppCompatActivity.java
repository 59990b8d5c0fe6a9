/*
 * Gives an AppCompat activity a lazily created ActivityComponentManager and uses its component,
 * cast to ActivityInjector, to inject the activity as a BaseActivity once, when its Context first
 * becomes available. The same manager backs the default ViewModel factory and the saved-state
 * handle holders. Those holders are initialised in onCreate() only when the Application is a
 * GeneratedComponentManager, and they are cleared in onDestroy().
 */
package com.torrorix.hotdeals.ui;

import android.content.Context;
import android.os.Bundle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltAppCompatActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile for the double-checked creation in getComponentManager(), so other threads never
     * see a partly built manager.
     */
    private volatile ActivityComponentManager componentManager;

    /**
     * The lock for the component. Should only be accessed from getComponentManager().
     */
    private final Object componentManagerLock = new Object();

    /**
     * Guards inject() so the component is asked to inject this instance only once.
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

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    private void setupSavedStateHandle() {
        if (getApplication() instanceof GeneratedComponentManager) {
            getComponentManager().initSavedStateHandleHolders();
        }
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory builds ViewModels, with the factory from the superclass passed
        // in as its delegate.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Inject the Activity, if it hasn't already been injected.
     */
    protected void inject() {
        if(!injected){
            injected = true;
            ((ActivityInjector) generatedComponent()).inject((BaseActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate(), by which point the context listener has already injected
        // this activity.
        setupSavedStateHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the holders on the same manager instance that onCreate() used, after the
        // superclass teardown has finished.
        getComponentManager().clearSavedStateHandleHolders();
    }

    public final ActivityComponentManager getComponentManager() {
        if(componentManager == null) {
            synchronized (componentManagerLock) {
                // The second null check under the lock keeps two racing threads from each creating
                // a manager.
                if(componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
