package com.torrorix.hotdeals.ui.discover;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import discover.DiscoverFragmentInjector;

import p5.g_2;

import s5.c_2;
import s5.d_2;
import s5.e_2;

// Hilt base fragment that owns the fragment component and injects DiscoverFragment.
public abstract class DiscoverBaseFragment extends Fragment implements c_2 {

  // Wraps the base context; created lazily by ensureContextWrapper().
  private ContextWrapper contextWrapper;

  // Lets getContext() return the wrapper even while the base context is not set.
  private boolean isHiltContext;

  private volatile g_2 componentManager;

  // Guards the lazy creation of componentManager.
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  DiscoverBaseFragment() {}

  @Override
  @Nullable
  public Context getContext() {
    // Before attach this returns null unless isHiltContext is set; otherwise it returns the
    // wrapper, never the raw base context.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    } else {
      ensureContextWrapper();
      return contextWrapper;
    }
  }

  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    // super.onAttach runs first, so super.getContext() is set when the wrapper is built.
    super.onAttach(activity);

    // Fails fast if the fragment is attached again with a different activity.
    ContextWrapper wrapperOnAttach = contextWrapper;
    d_2.d(wrapperOnAttach == null
            || g_2.d(wrapperOnAttach) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // When an activity hosts the fragment, super.onAttach(Context) also calls onAttach(Activity);
    // the injected flag keeps injection to one.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  // Inflates views in the component-backed context.
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // cloneInContext leaves the inflater from super unchanged.
    return result.cloneInContext(
        g_2.c(result, this));
  }

  protected void inject() {
    // Set before the call, so nested attach callbacks do not inject twice.
    if (!injected) {
      injected = true;
      ((DiscoverFragmentInjector) generatedComponent()).injectDiscoverFragment((DiscoverFragment) e_2.a(this));
    }
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Built once from the first non-null base context; later attaches reuse it.
      contextWrapper = g_2.b(super.getContext(), this);
      isHiltContext = l5.a_2.a(super.getContext());
    }
  }

  /**
   * Returns an object that holds the Fragment's generated component.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /** Creates the component manager for this fragment. */
  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  @NonNull
  public final g_2 componentManager() {
    // Double-checked locking on a volatile field gives one manager per fragment, visible to all
    // threads.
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
    return o5.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}
