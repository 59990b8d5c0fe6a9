/*
 * Registers the FCM push provider with Netmera at app startup through androidx.startup, but only
 * when Google Play services report SUCCESS on the device; otherwise it logs the reason and skips
 * registration. dependencies makes NMInitializer run first, so Netmera is initialized before
 * registration. Registration results are reported to a ProviderRegistrationCallback.
 */
package com.netmera.nmfcm

import android.content.Context
import android.util.Log

import androidx.startup.Initializer

import provider.FcmProviderComponent

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.netmera.NMInitializer
import com.netmera.Netmera

class NMFCMProviderInitializer: Initializer<Unit> {

    override fun create(context: Context) {
        createComponent(context)
    }

    fun createComponent(context: Context) {
        if(context.isGmsAvailable()) {
            Netmera.registerProviderComponent(FcmProviderComponent(context), ProviderRegistrationCallback())
        } else {
            Log.i("NMProvider", "Netmera FCM Component was NOT initialized. Reason :: GooglePlayServices are not available on device.")
        }
    }

    /**
     * A null context counts as unavailable; any status other than SUCCESS also returns false.
     */
    private fun Context?.isGmsAvailable(): Boolean =
        this != null && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(NMInitializer::class.java)
    }
}
