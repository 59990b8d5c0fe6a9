package app.analytics

import android.content.Context

/**
 * One analytics service behind AnalyticsHub; `initialize` runs once, before any other call.
 */
interface AnalyticsBackend {
    fun initialize(app: Context)

    fun logEvent(eventName: String, eventParams: Map<String, Any?>)

    fun trackScreen(screenName: String, screenClass: String, eventParams: Map<String, Any?>)

    fun setUserProperty(key: String?, value: String?)
}
