/*
 * The constructor registers a listener so inject() runs when the context is attached. It casts the
 * generated component to FeedBackActivityInjector and passes this instance, and a flag ensures
 * this happens only once.
 */
package com.torrorix.hotdeals.ui.feedback;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;

import com.torrorix.hotdeals.ui.BaseDataBindingActivity;

import feedback.FeedBackActivityInjector;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

// Injects FeedBackActivity through its Hilt component once a context is available.
public abstract class FeedbackBaseActivity extends BaseDataBindingActivity {

  private boolean injected = false;

  FeedbackBaseActivity() {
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
      // Set ahead of the call, so repeat invocations return immediately.
      injected = true;
      ((FeedBackActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFeedBackActivity((FeedBackActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
