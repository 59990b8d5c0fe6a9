/*
 * Restarts the app on the restart action, or stores the time of the last successful network call
 * on the success action. Injected preferences hold that time, and any other or missing action is
 * ignored.
 */
package com.torrorix.hotdeals.core

import com.torrorix.hotdeals.core.model.Constants
import android.content.Context
import android.content.Intent
import app.bindingutils.restartApp
import app.config.BaseReceiver
import app.preferences.AppPreferences
import javax.inject.Inject

class RestartReceiver : BaseReceiver() {
    @Inject
    lateinit var prefs: AppPreferences

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        when (intent?.action) {
            Constants.INTENT_FILTER_ACTION_APP_RESTART -> {
                HotDealsApplication.instance.restartApp()
            }

            Constants.INTENT_FILTER_ACTION_SUCCESS_CALL -> {
                // If the intent has no time extra, 0 is stored.
                prefs.setLastSuccessNetworkCall(intent.getLongExtra("time", 0L))
            }

            else -> {
                //NOP
            }
        }
    }
}
