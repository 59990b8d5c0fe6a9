/*
 * Registers a context-available listener in the constructor so that field injection runs once the
 * activity's context is attached. The activity's generated component is then cast to the injector
 * interface and handed this instance, and the injected flag turns any repeat call into a no-op.
 */
package com.torrorix.hotdeals.ui.changePassword;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;

import changepassword.ChangePasswordActivityInjector;

import com.torrorix.hotdeals.ui.BaseDataBindingActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

// Injects ChangePasswordActivity through its Hilt component once a context is available.
public abstract class ChangePasswordBaseActivity extends BaseDataBindingActivity {

  private boolean injected = false;

  ChangePasswordBaseActivity() {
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
      // Set before injecting, so a later call, whether from the listener or a subclass, returns
      // without injecting twice.
      injected = true;
      ((ChangePasswordActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectChangePasswordActivity((ChangePasswordActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
