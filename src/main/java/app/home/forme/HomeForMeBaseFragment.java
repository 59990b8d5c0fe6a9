package app.home.forme;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

// Hilt base fragment that owns the fragment component and injects HomeForMeFragment.
public abstract class HomeForMeBaseFragment extends Fragment implements GeneratedComponentManagerHolder {

  // Wraps the base context; created lazily by ensureContextWrapper().
  private ContextWrapper contextWrapper;

  // Lets getContext() return the wrapper even while the base context is not set.
  private boolean isHiltContext;

  private volatile FragmentComponentManager componentManager;

  // Guards the lazy creation of componentManager.
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  HomeForMeBaseFragment() {}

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
    Preconditions.checkState(wrapperOnAttach == null
            || FragmentComponentManager.findActivity(wrapperOnAttach) == activity,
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
        FragmentComponentManager.createContextWrapper(result, this));
  }

  protected void inject() {
    // Set before the call, so nested attach callbacks do not inject twice.
    if (!injected) {
      injected = true;
      ((HomeForMeFragmentInjector) generatedComponent()).injectHomeForMeFragment((HomeForMeFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Built once from the first non-null base context; later attaches reuse it.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @NonNull
  public final FragmentComponentManager componentManager() {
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
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
