/*
 * When the context becomes available, a listener added in the constructor calls inject(). That
 * method obtains the generated component, casts it to HomeActivityInjector and injects this
 * instance, guarded by a once-only flag.
 */
package com.torrorix.hotdeals.ui.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;

import com.torrorix.hotdeals.ui.BaseDataBindingActivity;

import home.HomeActivityInjector;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

// Injects HomeActivity through its Hilt component once a context is available.
public abstract class HomeBaseActivity extends BaseDataBindingActivity {

  private boolean injected = false;

  HomeBaseActivity() {
    _initHiltInternal();
  }

  @CallSuper
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Flag set first, so later calls do nothing.
      injected = true;
      ((HomeActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectHomeActivity((HomeActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
