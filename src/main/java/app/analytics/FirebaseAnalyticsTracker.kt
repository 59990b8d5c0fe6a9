/*
 * Connects the backend interface to Firebase Analytics. initialize sets up Firebase and stores the
 * FirebaseAnalytics instance, and the other methods turn parameter maps into Bundles and pass them
 * on. initialize must run first, because firebaseAnalytics is lateinit and any call before it
 * throws.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.initialize
import app.analytics.bundle.putAll

class FirebaseAnalyticsTracker : AnalyticsBackend {
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    override fun initialize(app: Context) {
        Firebase.initialize(app)
        FirebaseAnalytics.getInstance(app).also {
            firebaseAnalytics = it
        }
    }

    override fun logEvent(eventName: String, eventParams: Map<String, Any?>) {
        val bundle = Bundle()
        // String values are cut to 99 characters with truncate. Other values, including nulls,
        // keep their original pair, because the safe cast yields null and the elvis falls back to
        // it.
        eventParams
            .map { (it.value as? String)?.let { value -> it.key to value.truncate(99) } ?: it.toPair() }
            .toMap()
            .let { bundle.putAll(it) }
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    override fun trackScreen(screenName: String, screenClass: String, eventParams: Map<String, Any?>) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
        // These params are copied without the 99-character cut that logEvent applies.
        bundle.putAll(eventParams)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    /**
     * A null key is skipped, while a null value is forwarded.
     */
    override fun setUserProperty(key: String?, value: String?) {
        key?.let {
            firebaseAnalytics.setUserProperty(key, value)
        }
    }
}
