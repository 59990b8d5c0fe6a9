/*
 * Holds a Hilt activity component manager, built lazily under a lock, and uses it for
 * LoginActivity field injection on first context availability. The same manager carries
 * saved-state-handle holders between onCreate and onDestroy and backs the default ViewModel
 * factory. The injected flag keeps injection to one pass.
 */
package com.torrorix.hotdeals.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import login.LoginActivityInjector;


import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

// Hilt base activity that owns the activity component and injects LoginActivity.
@SuppressLint("VisibleForTests")
public abstract class LoginBaseActivity extends ComponentActivity
    implements GeneratedComponentManagerHolder {
  /**
   * Volatile so a thread that skips the lock in componentManager() still sees a fully constructed
   * manager.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  LoginBaseActivity() {
    _initHiltInternal();
  }

  @CallSuper
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        inject();
      }
    });
  }

  /**
   * Only when the application implements GeneratedComponentManager; otherwise no holder is set up.
   */
  private void initViewModelHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      componentManager().initSavedStateHandleHolders();
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // ComponentActivity's onCreate dispatches the context-available listeners, so LoginActivity is
    // injected before the holders are initialized.
    super.onCreate(savedInstanceState);
    initViewModelHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Called after the framework's teardown; if no manager existed yet, componentManager() creates
    // one here.
    componentManager().clearSavedStateHandleHolders();
  }

  /** Returns the generated component used for field injection. */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Double-checked locking: the outer check avoids locking once the manager is set, and the inner
   * check keeps racing threads from building two. Overriding createComponentManager() changes
   * which manager is built.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory creates its own ViewModels and passes every other request to the
    // framework default given as delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a later call from the listener or a subclass skips injection.
      injected = true;
      ((LoginActivityInjector) generatedComponent()).injectLoginActivity((LoginActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
