package com.obsalio.nmfcm

import android.content.Context
import android.util.Log

import androidx.startup.Initializer

import provider.FcmProviderComponent

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.obsalio.NMInitializer
import com.obsalio.Obsalio

class NMFCMProviderInitializer: Initializer<Unit> {

    override fun create(context: Context) {
        createComponent(context)
    }

    fun createComponent(context: Context) {
        if(context.isGmsAvailable()) {
            Obsalio.registerProviderComponent(FcmProviderComponent(context), ProviderRegistrationCallback())
        } else {
            Log.i("NMProvider", "Obsalio FCM Component was NOT initialized. Reason :: GooglePlayServices are not available on device.")
        }
    }

    private fun Context?.isGmsAvailable(): Boolean =
        this != null && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(NMInitializer::class.java)
    }
}
