/*
 * Constructs a context-available listener whose callback runs inject(). That method takes the
 * generated component, casts it to the favorites injector interface and injects this instance, and
 * a flag keeps it to one run.
 */
package com.torrorix.hotdeals.ui.favorites;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;

import com.torrorix.hotdeals.ui.BaseDataBindingActivity;

import app.favorites.FavoritesActivityInjector;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

// Injects FavoritesActivity through its Hilt component once a context is available.
public abstract class FavoritesBaseActivity extends BaseDataBindingActivity {

  private boolean injected = false;

  FavoritesBaseActivity() {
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
      // Setting the flag first makes every call after the first a no-op.
      injected = true;
      ((FavoritesActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFavoritesActivity((FavoritesActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
