/*
 * A listener registered from the constructor calls inject() when the context becomes available.
 * inject() then passes this instance to the injector interface of the generated component, and a
 * flag makes injection happen once.
 */
package com.torrorix.hotdeals.ui.dealDetail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;

import app.deals.comments.DealDetailActivityInjector;

import com.torrorix.hotdeals.ui.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

// Injects DealDetailActivity through its Hilt component once a context is available.
public abstract class DealDetailBaseActivity extends BaseActivity {

  private boolean injected = false;

  DealDetailBaseActivity() {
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
      // Flag first, so any repeat call from the listener or a subclass returns at once.
      injected = true;
      ((DealDetailActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectDealDetailActivity((DealDetailActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
