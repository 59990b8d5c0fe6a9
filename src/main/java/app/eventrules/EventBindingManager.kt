/*
 * Loads event-binding rules from the fetched app settings on a background executor and, once
 * loading has run, attaches the binder to activities. scheduleInit queues initInBackground, which
 * returns early when tracking is limited; otherwise it calls fetchRules, which passes the
 * settings' raw rules string to EventRule.loadRules, and then sets rulesLoaded. attachToActivity
 * reads that flag and a snapshot of the rules, so it does nothing until the background work has
 * finished. Every method first checks CrashShieldHandler and hands any throwable to it instead of
 * letting it escape.
 */
package app.eventrules

import android.app.Activity
import com.facebook.FacebookSdk
import com.facebook.internal.AttributionIdentifiers
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * Orchestrates lifecycle of event binding system.
 */
object EventBindingManager {
    private val TAG = EventBindingManager::class.java.canonicalName
    @Volatile
    private var rulesLoaded = false

    @JvmStatic
    fun scheduleInit() {
        if (CrashShieldHandler.isObjectCrashing(EventBindingManager::class.java)) return

        try {
            try {
                // Runs the settings query and rule parsing off the calling thread.
                FacebookSdk.getExecutor().execute(Runnable { this.initInBackground() })
            } catch (e: Exception) {
                Utility.logd(TAG, e)
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, EventBindingManager::class.java)
        }
    }

    @JvmStatic
    private fun initInBackground() {
        if (CrashShieldHandler.isObjectCrashing(EventBindingManager::class.java)) return

        try {
            val ctx = FacebookSdk.getApplicationContext()
            // With limited tracking, rulesLoaded stays false, so attachToActivity always returns
            // before binding.
            if (AttributionIdentifiers.isTrackingLimited(ctx)) {
                return
            }
            fetchRules()
            rulesLoaded = true
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, EventBindingManager::class.java)
        }
    }


    @JvmStatic
    fun attachToActivity(activity: Activity) {
        if (CrashShieldHandler.isObjectCrashing(EventBindingManager::class.java)) return
        try {
            // The empty check below still covers a finished load that produced no rules.
            if (!rulesLoaded) return
            try {
                // No rules, no binding
                if (EventRule.copyRules().isEmpty()) return
                EventBinder.attach(activity)
            } catch (e: Exception) {
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, EventBindingManager::class.java)
        }
    }

    private fun fetchRules() {
        if (CrashShieldHandler.isObjectCrashing(this)) return
        try {
            val appSettings: FetchedAppSettings?
            appSettings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false)
            if (appSettings == null) {
                // cannot get settings
                return
            }
            val rules = appSettings.rawAamRules
            if (rules == null) {
                // no rules defined
                return
            }
            // Replaces whatever rules were loaded before rather than merging with them.
            EventRule.loadRules(rules)
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, this)
        }
    }
}
