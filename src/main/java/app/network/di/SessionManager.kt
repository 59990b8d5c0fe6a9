package app.network.di

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.user.UserSession
import com.torrorix.hotdeals.core.model.Constants

/**
 * Ends a session the server no longer accepts: clears the signed-in user and sends the app's
 * restart action, which RestartReceiver handles.
 */
class SessionManager private constructor() {
    private var context: Context? = null
    private var userSession: UserSession? = null

    /**
     * The network module hands over the application context and the session its client serves.
     */
    fun attach(context: Context, userSession: UserSession) {
        this.context = context.applicationContext
        this.userSession = userSession
    }

    fun onUnauthorized() {
        val context = context ?: return
        // The user LiveData is set on the main thread; network callbacks arrive on others.
        Handler(Looper.getMainLooper()).post { userSession?.setMutableUser(null) }
        context.sendBroadcast(
            Intent(Constants.INTENT_FILTER_ACTION_APP_RESTART).setPackage(context.packageName)
        )
    }

    companion object {
        private val instance = SessionManager()

        @JvmStatic
        fun getInstance(): SessionManager = instance
    }
}
