package com.torrorix.hotdeals.ui.home.deals;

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

import app.home.deals.AddDealFieldType;
import app.home.deals.HomeDealsPagerFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

// Hilt base fragment that wraps its context and injects HomeDealsPagerFragment.
public abstract class DealsBaseFragment<T extends ViewDataBinding> extends DataBindingDialogFragment<T> {

  // Wraps the base context; created lazily by initComponentContext().
  private ContextWrapper contextWrapper;

  // Lets getContext() return the wrapper even while the base context is not set.
  private boolean isHiltContext;

  private boolean injected = false;

  @Override
  @Nullable
  public Context getContext() {
    // Returns the wrapper, not the base context; returns null only before attach when
    // isHiltContext is false.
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
    // Must precede initComponentContext, which reads super.getContext().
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
    // For an activity host, super.onAttach(Context) forwards to onAttach(Activity), so inject() is
    // reached twice and the flag makes the second call a no-op.
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  // Inflates views in the component-backed context.
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Cloned so the parent inflater is not altered.
    return result.cloneInContext(
        FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The casts throw ClassCastException if the component is not an AddDealFieldType or if the
      // result of UnsafeCasts.unsafeCast(this) is not a HomeDealsPagerFragment.
      injected = true;
      ((AddDealFieldType) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectHomeDealsPagerFragment((HomeDealsPagerFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  // Lazily initializes the contextWrapper with original context.
  private void initComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(
          super.getContext(),
          /*fragment=*/ this);
      isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
