/*
 * Injects a UrlSchemaActivity's dependencies once, as soon as the activity's Context becomes
 * available. The constructor registers a listener that calls inject(). inject() takes the
 * component returned by this object's own generatedComponent() and passes the activity to that
 * component's inject method.
 */
package com.torrorix.hotdeals.deeplink;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.torrorix.hotdeals.ui.BaseActivity;

import deeplink.UrlSchemaActivityComponent;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for activities that are accessible via a URL schema deep link.
 * Extends {@link com.torrorix.hotdeals.ui.BaseActivity} and injects dependencies using Hilt.
 */
public abstract class UrlSchemaActivityBase extends BaseActivity {
    /**
     * Set before the component call, so a repeated context-available callback or direct inject()
     * call returns without injecting again.
     */
    private boolean injected = false;

    UrlSchemaActivityBase() {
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
        // Both casts require the runtime object to be a GeneratedComponentManagerHolder and a
        // UrlSchemaActivity; otherwise they throw ClassCastException.
        if (!injected) {
            injected = true;
            ((UrlSchemaActivityComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((UrlSchemaActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
