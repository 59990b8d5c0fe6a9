package app.policy

import app.preferences.AppPreferences
import com.torrorix.hotdeals.core.network.model.UrlConstants
import java.util.concurrent.TimeUnit

/**
 * Session timeout: a signed-in call is answered locally once the server's session has run out.
 */
object AccessPolicy {
    /**
     * True when a user is signed in and more than [UrlConstants.SESSION_TIMEOUT_IN_MINUTES] have
     * passed since the last successful call.
     */
    fun shouldReject(hasUser: Boolean): Boolean {
        val idle = System.currentTimeMillis() - AppPreferences.getLastSuccessNetworkCall()
        return hasUser && idle > TimeUnit.MINUTES.toMillis(UrlConstants.SESSION_TIMEOUT_IN_MINUTES.toLong())
    }
}
