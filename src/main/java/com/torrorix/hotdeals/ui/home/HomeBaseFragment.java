package com.torrorix.hotdeals.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import dagger.hilt.android.flags.FragmentGetContextFix;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torrorix.hotdeals.ui.DataBindingDialogFragment;

import home.HomeFragmentInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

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
    Preconditions.checkState(wrapperOnAttach == null
            || FragmentComponentManager.findActivity(wrapperOnAttach) == activity,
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
        FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((HomeFragmentInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectHomeFragment((HomeFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  // Lazily initializes the contextWrapper with original context.
  private void initComponentContext() {
    if (contextWrapper == null) {
      // Only the first call builds the wrapper; isHiltContext is fixed from the same base context.
      contextWrapper = FragmentComponentManager.createContextWrapper(
          super.getContext(),
          /*fragment=*/ this);
      isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
