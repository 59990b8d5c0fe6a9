/*
 * Supplies device, locale, time zone and carrier details through the SystemData interface. It
 * reads them from android.os.Build, the system settings and the context's resources and services.
 * Each getter stands alone and can be called in any order.
 */
package com.torrorix.hotdeals.util

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import app.config.SystemData
import java.util.Locale
import java.util.TimeZone

/**
 * Implementation for getting device info
 */
class DeviceInfoProvider(app: Context) : SystemData {
    private val appContext: Context = app
    private val utctime by lazy { TimeZone.getTimeZone("UTC") }

    /**
     * On API 24 and above this reads the first entry of the configuration's locale list; older
     * versions use the single locale field.
     */
    private fun getLocale(): Locale? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) appContext.resources.configuration.getLocales()
            .get(0)
        else appContext.resources.configuration.locale

    override fun getAppVersion(): String = "3.44"

    override fun getTimeZone(): TimeZone = TimeZone.getDefault()

    override fun getTimeZoneName(): String = getTimeZone().displayName

    override fun getAndroidId(): String? =
        Settings.Secure.getString(appContext.applicationContext.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * The passed locale is used only when the configuration yields no locale.
     */
    override fun getLanguage(locale: Locale?): String? = getLocale()?.language ?: locale?.language

    override fun getModel(): String = Build.MODEL

    override fun getOsVersion(): String = Build.VERSION.RELEASE

    override fun getBrand(): String = Build.BRAND

    override fun getVersionCode(): Int? = 344

    override fun getCarrierName(): String? =
        try {
            val telephonyManager =
                appContext.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephonyManager.networkOperatorName
        } catch (e: Exception) {
            null
        }
}
