/*
 * Keeps one Hilt activity component manager, created lazily with double-checked locking, and uses
 * it in three ways. It field-injects AppActivity when the context first becomes available, and it
 * keeps saved-state-handle holders from onCreate until onDestroy. It also routes the default
 * ViewModel factory through Hilt.
 */
package com.torrorix.hotdeals.ui.compose;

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

import app.ui.compose.AppActivityInjector;


import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

// Hilt base activity that owns the activity component and injects AppActivity.
@SuppressLint("VisibleForTests")
public abstract class ComposeBaseActivity extends ComponentActivity
    implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked null check in componentManager() sees a manager fully built under
   * componentManagerLock.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  ComposeBaseActivity() {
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
   * Sets up the holders only when the application is a GeneratedComponentManager.
   */
  private void initViewModelHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      componentManager().initSavedStateHandleHolders();
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // In ComponentActivity, super.onCreate dispatches the context-available listeners, so
    // injection has already happened when the holders are set up.
    super.onCreate(savedInstanceState);
    initViewModelHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clears the holders after the framework's own teardown; componentManager() builds a manager
    // here if none exists yet.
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
   * The first null check skips the lock once the manager exists, and the second stops two threads
   * that both passed the first from each creating one. Subclasses can supply another manager by
   * overriding createComponentManager().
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
    // Wraps the framework's default factory, so Hilt supplies its ViewModels through the activity
    // component and leaves others to the delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a second call, from the listener or a subclass, skips the work.
      injected = true;
      ((AppActivityInjector) generatedComponent()).injectAppActivity((AppActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
