/*
 * Records the most recently resumed BaseActivity on the HotDealsApplication singleton so that
 * other code can reach the foreground screen. It is meant to be registered as the application's
 * activity lifecycle callback, and every callback other than resume does nothing.
 */
package com.torrorix.hotdeals.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.torrorix.hotdeals.core.HotDealsApplication
import com.torrorix.hotdeals.ui.BaseActivity

/**
 * Tracks Activity lifecycle callbacks and updates HotDealsApplication's current activity
 */
class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        // Activities that are not a BaseActivity leave the previously stored activity in place.
        if (activity is BaseActivity) {
            HotDealsApplication.instance.currentActivity = activity
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
