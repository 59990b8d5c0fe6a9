/*
 * Wraps a fragment's Context and layout inflater in a component-aware ContextWrapper and injects
 * the fragment, as a BaseFragment, once on attach. Both onAttach overloads build the wrapper
 * through initComponentContext() before calling inject(). The wrapper and the get-context-fix flag
 * are fixed at first creation for the life of the instance. getContext() returns that wrapper
 * instead of the host context, and the lazily built FragmentComponentManager supplies the
 * generated component and the default ViewModel factory.
 */
package com.torrorix.hotdeals.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * The component manager that provides the fragment component.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * A boolean to configure fallback to activity context in Context#getContext.
     */
    private boolean disableGetContextFix;

    /**
     * A reference to the context.
     */
    private ContextWrapper componentContext;

    /**
     * The lock for synchronizing the access to the component manager.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Set before the component call, so when both onAttach overloads run, only the first one
     * injects.
     */
    private boolean injected = false;

    HiltBaseFragment() { }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    /**
     * Protected so a subclass can return its own manager; getComponentManager() calls it at most
     * once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With the fix active (flag false), a detached fragment gets null like a plain Fragment;
        // with the fix disabled, the method goes on and may return a wrapper made at an earlier
        // attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Inject the Fragment, if it hasn't already been injected.
     */
    protected void inject() {
        if(!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((BaseFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before inject(); the null check in initComponentContext() and the
        // injected flag make a repeat from the other onAttach overload a no-op.
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Views inflated by this fragment get an inflater cloned with the context from FragmentComponentManager.c
        // instead of the host inflater.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    private void initComponentContext() {
        // Only the first call builds the wrapper and reads the flag; later calls, even after a
        // re-attach, keep both values.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The second check under the lock stops two threads that both saw null from each
                // creating a manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @SuppressWarnings("deprecation")
    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Attaching again is only allowed to the activity the component context was created for.
        ContextWrapper hiltContext = componentContext;
        // Example: a fragment first attached to activity A and later attached to B, while
        // componentContext still wraps A, fails this check with the message; a first attach (null
        // wrapper) or a re-attach to A passes.
        Preconditions.checkState(
                hiltContext == null
                        || FragmentComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentContext();
        inject();
    }
}
