/*
 * Injects a SelectGeoLocationActivity once its Context becomes available. The constructor
 * registers a listener that calls inject(), which passes the activity to the component returned by
 * its own generatedComponent(). Injection happens inside super.onCreate(), before
 * BaseDataBindingActivity creates the binding.
 */
package com.torrorix.hotdeals.ui.addDeal;

import adddeal.SelectGeoLocationComponent;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.torrorix.hotdeals.ui.BaseDataBindingActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for {@link SelectGeoLocationActivity}.
 * Extends {@link com.torrorix.hotdeals.ui.BaseDataBindingActivity} and injects dependencies using Hilt.
 */
public abstract class SelectGeoLocationActivityBase extends BaseDataBindingActivity {
    private boolean injected = false;

    SelectGeoLocationActivityBase() {
        _initHiltInternal();
    }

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
        // Set before the component call, so repeated calls return at once without injecting again.
        if (!injected) {
            injected = true;
            ((SelectGeoLocationComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((SelectGeoLocationActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
