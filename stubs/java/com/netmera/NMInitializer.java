// Stand-in for the push/marketing SDK's startup initializer (the SDK is not served): keeps the application context.
package com.netmera;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

/** Runs before the provider initializers; sets up the SDK's components. */
public class NMInitializer implements Initializer<Context> {
    static Context appContext;

    public static void initializeComponents(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public Context create(Context context) {
        initializeComponents(context);
        return appContext;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
