/*
 * Logs each outcome of registering the FCM provider under the NMProvider tag: first-time success,
 * reselection as the active provider, or failure with its reason.
 */
package com.netmera.nmfcm

import android.util.Log

import com.netmera.callbacks.NMProviderRegistrationCallback

class ProviderRegistrationCallback : NMProviderRegistrationCallback {

    override fun onSuccess() {
        Log.i("NMProvider", "Netmera FCM Component was initialized.")
    }

    override fun onSuccessBySwitch() {
        Log.i("NMProvider", "Netmera FCM Component was reselected as NMProvider.")
    }

    override fun onFailure(error: String) {
        Log.i("NMProvider", "Netmera FCM Component was NOT initialized. Reason :: $error")
    }
}
