package com.torrorix.hotdeals.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torrorix.hotdeals.ui.DataBindingDialogFragment;

import home.HomeFragmentInjector;

import p5.g_2;

import s5.c_2;
import s5.d_2;
import s5.e_2;

// Hilt base fragment that wraps its context and injects HomeFragment.
public abstract class HomeBaseFragment<T extends ViewDataBinding> extends DataBindingDialogFragment<T> {

  // Wraps the base context; created lazily by initComponentContext().
  private ContextWrapper contextWrapper;

  // Lets getContext() return the wrapper even while the base context is not set.
  private boolean isHiltContext;

  private boolean injected = false;

  @Override
  @Nullable
  public Context getContext() {
    // Null until the base context exists, unless isHiltContext is already set; otherwise always
    // the wrapper.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    } else {
      initComponentContext();
      return contextWrapper;
    }
  }

  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    // Runs before initComponentContext so super.getContext() is non-null when the wrapper is
    // built.
    super.onAttach(activity);

    // Fails fast if the fragment is attached again with a different activity.
    ContextWrapper wrapperOnAttach = contextWrapper;
    d_2.d(wrapperOnAttach == null
            || g_2.d(wrapperOnAttach) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // When an activity hosts the fragment, super.onAttach(Context) already calls
    // onAttach(Activity); the injected flag stops a second injection.
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  // Inflates views in the component-backed context.
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // A clone, so the inflater returned by super keeps its own context.
    return result.cloneInContext(
        g_2.c(result, this));
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((HomeFragmentInjector) ((c_2) e_2.a(this)).generatedComponent()).injectHomeFragment((HomeFragment) e_2.a(this));
    }
  }

  // Lazily initializes the contextWrapper with original context.
  private void initComponentContext() {
    if (contextWrapper == null) {
      // Only the first call builds the wrapper; isHiltContext is fixed from the same base context.
      contextWrapper = g_2.b(
          super.getContext(),
          /*fragment=*/ this);
      isHiltContext = l5.a_2.a(super.getContext());
    }
  }
}
