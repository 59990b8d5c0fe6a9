package com.obsalio.nmfcm

import android.util.Log

import com.obsalio.callbacks.NMProviderRegistrationCallback

class ProviderRegistrationCallback : NMProviderRegistrationCallback {

    override fun onSuccess() {
        Log.i("NMProvider", "Obsalio FCM Component was initialized.")
    }

    override fun onSuccessBySwitch() {
        Log.i("NMProvider", "Obsalio FCM Component was reselected as NMProvider.")
    }

    override fun onFailure(error: String) {
        Log.i("NMProvider", "Obsalio FCM Component was NOT initialized. Reason :: $error")
    }
}
