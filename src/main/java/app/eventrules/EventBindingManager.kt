package app.eventrules

import android.app.Activity
import common.AnrConfig
import common.AppSettings
import common.AppSettingsManager
import common.FeatureChecker
import core.AppContext
import errors.ErrorReporter

/**
 * Orchestrates lifecycle of event binding system.
 */
object EventBindingManager {
    private val TAG = EventBindingManager::class.java.canonicalName
    /**
     * Set only by the background load; attachToActivity does nothing until then.
     */
    private var rulesLoaded = false

    @JvmStatic
    fun scheduleInit() {
        if (ErrorReporter.isDisabled(EventBindingManager::class.java)) return

        // A failure to submit the task is logged; any other Throwable goes to ErrorReporter.
        try {
            try {
                AppContext.executor().execute(Runnable { this.initInBackground() })
            } catch (e: Exception) {
                AnrConfig.logError(TAG, e)
            }
        } catch (t: Throwable) {
            ErrorReporter.handleError(t, EventBindingManager::class.java)
        }
    }

    @JvmStatic
    private fun initInBackground() {
        if (ErrorReporter.isDisabled(EventBindingManager::class.java)) return

        try {
            val ctx = AppContext.applicationContext()
            // With the feature off, rulesLoaded stays false, so no activity is ever bound.
            if (FeatureChecker.isDisabled(ctx)) {
                return
            }
            fetchRules()
            // Also set when settings or rules were absent, because fetchRules returns quietly in
            // those cases.
            rulesLoaded = true
        } catch (t: Throwable) {
            ErrorReporter.handleError(t, EventBindingManager::class.java)
        }
    }


    @JvmStatic
    fun attachToActivity(activity: Activity) {
        if (ErrorReporter.isDisabled(EventBindingManager::class.java)) return
        try {
            // Activities started before the background load finishes are not bound by this call.
            if (!rulesLoaded) return
            try {
                // No rules, no binding
                if (EventRule.copyRules().isEmpty()) return
                EventBinder.attach(activity)
            } catch (e: Exception) {
            }
        } catch (t: Throwable) {
            ErrorReporter.handleError(t, EventBindingManager::class.java)
        }
    }

    private fun fetchRules() {
        if (ErrorReporter.isDisabled(this)) return
        try {
            val appSettings: AppSettings?
            appSettings = AppSettingsManager.getAppSettings(AppContext.applicationId(), false)
            if (appSettings == null) {
                // cannot get settings
                return
            }
            val rules = appSettings.eventRules
            if (rules == null) {
                // no rules defined
                return
            }
            // Replaces any rules loaded before.
            EventRule.loadRules(rules)
        } catch (t: Throwable) {
            ErrorReporter.handleError(t, this)
        }
    }
}
