package com.torrorix.hotdeals.ui.compose;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.ui.compose.AppActivityInjector;

import p5.h_2;

import s5.b_2;
import s5.c_2;
import s5.e_2;

// Hilt base activity that owns the activity component and injects AppActivity.
@SuppressLint("VisibleForTests")
public abstract class ComposeBaseActivity extends ComponentActivity
    implements c_2 {

  private h_2 viewModelHolder;
  private volatile p5.a_2 componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Set before injecting, so a second context callback skips injection.
   */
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
   * viewModelHolder stays null unless the application is a b_2; onDestroy relies on that null.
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
    // Runs after super.onCreate, where the context-available listener has already called inject().
    initViewModelHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when initViewModelHolder did not create the holder.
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
   * Overridable; componentManager() calls it at most once, under componentManagerLock.
   */
  protected p5.a_2 createComponentManager() {
    return new p5.a_2(this);
  }

  public final p5.a_2 componentManager() {
    // Double-checked locking: volatile makes the built manager visible to other threads, and the
    // lock ensures only one is created.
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
      ((AppActivityInjector) generatedComponent()).injectAppActivity((AppActivity) e_2.a(this));
    }
  }
}
