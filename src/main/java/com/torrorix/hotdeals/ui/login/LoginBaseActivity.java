package com.torrorix.hotdeals.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import login.LoginActivityInjector;

import p5.h_2;

import s5.b_2;
import s5.c_2;
import s5.e_2;

// Hilt base activity that owns the activity component and injects LoginActivity.
@SuppressLint("VisibleForTests")
public abstract class LoginBaseActivity extends ComponentActivity
    implements c_2 {

  private h_2 viewModelHolder;
  private volatile p5.a_2 componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Checked and set first in inject(), making later context callbacks no-ops.
   */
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
   * Only when the application implements b_2; otherwise viewModelHolder stays null.
   */
  private void initViewModelHolder() {
    if (getApplication() instanceof b_2) {
      viewModelHolder = componentManager().b();
      if (viewModelHolder.b()) {
        viewModelHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Called after super.onCreate, where the context-available listener has already triggered
    // inject().
    initViewModelHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null if the application was not a b_2.
    if (viewModelHolder != null) {
      viewModelHolder.a();
    }
  }

  /** Returns the generated component used for field injection. */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Overridable factory, invoked once under componentManagerLock.
   */
  protected p5.a_2 createComponentManager() {
    return new p5.a_2(this);
  }

  /**
   * Volatile read plus lock: at most one manager is created, and readers on other threads see it
   * fully built.
   */
  public final p5.a_2 componentManager() {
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
    return o5.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((LoginActivityInjector) generatedComponent()).injectLoginActivity((LoginActivity) e_2.a(this));
    }
  }
}
