/*
 * Sets up process-wide services when the app starts: logging, local storage, ads, theme, crash and
 * analytics collection, consent, the notification channel, attribution and push messaging. The
 * application exposes itself through a static instance that is set at construction. It registers
 * one receiver for restart and network-success broadcasts and supplies WorkManager with an
 * injected worker factory. Setup ends by enqueuing a periodic job that refreshes the push token.
 */
package com.torrorix.hotdeals.core

import com.torrorix.hotdeals.core.model.Constants
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.hilt.work.HiltWorkerFactory
import androidx.startup.AppInitializer
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.analytics.AnalyticsHub
import app.bindingutils.decodeBase64
import app.config.BaseApplication
import app.config.PageConfig
import app.consent.ConsentManager
import app.logging.Logger
import app.preferences.AppPreferences
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.torrorix.hotdeals.R
import com.torrorix.hotdeals.core.data.util.CConstants
import com.torrorix.hotdeals.pushNotification.FcmTokenPeriodicUpdateWorker
import com.torrorix.hotdeals.ui.BaseActivity
import com.torrorix.hotdeals.util.ActivityLifecycleTracker
import com.torrorix.hotdeals.util.DebugLogTree
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.netmera.NMInitializer
import com.netmera.Netmera
import com.netmera.NetmeraConfiguration
import com.netmera.nmfcm.NMFCMProviderInitializer
import com.orhanobut.hawk.Hawk
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@Suppress("DEPRECATION", "UNCHECKED_CAST")
class HotDealsApplication() : BaseApplication(), Configuration.Provider {

    // The singleton is available as soon as the application object is constructed
    init {
        instance = this
    }

    /**
     * These fields are lateinit, so reading any of them before injection has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var cmsManager: PageConfig

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var analyticsManager: AnalyticsHub


    private val restartReceiver = RestartReceiver()


    private var consentManager: ConsentManager? = null

    /**
     * Null until onCreate runs, and only this class can assign it.
     */
    var firebaseAnalytics: FirebaseAnalytics? = null
        private set

    var currentActivity: BaseActivity? = null
    var userId: String? = null


    /**
     * Built on each read from the injected workerFactory, so WorkManager must not initialise
     * before injection; here the first getInstance call comes at the end of onCreate.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()


    /**
     * Starts attribution tracking with a key decoded from Base64; the listener it gets ignores
     * every callback.
     */
    private fun initAppsFlyer() {
        val appsFlyerConversionListener = AppsFlyerListener()
        val appsFlyerInstance = AppsFlyerLib.getInstance()
        val devKey = CConstants.getAppFlyerAppId().decodeBase64()
        appsFlyerInstance.init(devKey, appsFlyerConversionListener, this)
        appsFlyerInstance.start(this)
    }

    /**
     * The Netmera components and the FCM provider are initialised before Netmera.init, which takes
     * the API key and sender id, both decoded from Base64.
     */
    private fun initNetmera() {

        NMInitializer.initializeComponents(this)

        AppInitializer.getInstance(this)
            .initializeComponent(NMFCMProviderInitializer::class.java)

        val configuration: NetmeraConfiguration = NetmeraConfiguration.Builder()
            .apiKey(CConstants.getNetmeraApiKey().decodeBase64())
            .firebaseSenderId(CConstants.getFirebaseSenderId().decodeBase64())
            .build(this)

        Netmera.init(configuration)
    }


    /**
     * Logging is planted first so that later steps can log, and Hawk storage is initialised before
     * any preference is read below.
     */
    override fun onCreate() {
        super.onCreate()

        Logger.plant(DebugLogTree())
        Hawk.init(this).build()

        // One filter carries both actions, so a single receiver handles restart requests and
        // network-success timestamps.
        val filter = IntentFilter(Constants.INTENT_FILTER_ACTION_APP_RESTART)
        filter.addAction(Constants.INTENT_FILTER_ACTION_SUCCESS_CALL)

        // RECEIVER_NOT_EXPORTED keeps other apps from sending the restart action; the platform
        // honours it from API 33. Older versions go through ContextCompat, which restricts senders
        // with a signature permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(restartReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            ContextCompat.registerReceiver(this, restartReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
        Logger.d("application oncreate")

        MobileAds.initialize(this)

        val configuration = RequestConfiguration.Builder().build()
        // The request configuration is built with no options changed, so ad requests use the
        // library defaults.
        MobileAds.setRequestConfiguration(configuration)

        // The stored value goes straight to AppCompat, so it must be one of the AppCompatDelegate
        // night-mode constants.
        val darkMode = AppPreferences.getUIDarkMode()
        AppCompatDelegate.setDefaultNightMode(darkMode)

        // Crash collection is switched on unconditionally, independent of the consent manager
        // created below.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        consentManager = ConsentManager.getInstance(this)

        createNotificationChannel2()
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())

        // Allows vector drawables to be inflated from resources through AppCompat on older API
        // levels.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        initAppsFlyer()
        initNetmera()

        scheduleTokenUpdate()
    }

    private fun scheduleTokenUpdate() {
        // A repeat interval of 720 hours gives one run every 30 days.
        val periodicWorkRequest = PeriodicWorkRequest.Builder(
            FcmTokenPeriodicUpdateWorker::class.java,
            720L,
            TimeUnit.HOURS
        ).build()

        // KEEP leaves an already-enqueued job with this name in place, so calling this on every
        // launch does not reset its schedule.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "update_fcmtoken_periodic",
            ExistingPeriodicWorkPolicy.KEEP,
            periodicWorkRequest
        )
    }

    /**
     * The platform calls onTerminate only in emulated processes, so on devices the registration
     * ends with the process.
     */
    override fun onTerminate() {
        unregisterReceiver(restartReceiver)
        super.onTerminate()
    }

    private fun createNotificationChannel2() {
        // Notification channels exist only from API 26; below that the method does nothing, and
        // creating an existing channel id again does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.channelName)
            val description = getString(R.string.channelDescription)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(getString(R.string.channelId), name, importance).apply {
                this.description = description
            }
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Receives conversion and attribution callbacks; every body is empty, so those results are
     * dropped.
     */
    class AppsFlyerListener : AppsFlyerConversionListener {
        override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>) {

        }

        override fun onConversionDataFail(errorMessage: String) {
        }

        override fun onAppOpenAttribution(attributionData: MutableMap<String, String>) {
        }

        override fun onAttributionFailure(errorMessage: String) {
        }

    }

    companion object {

        /**
         * Assigned in the init block; RestartReceiver reads it to trigger a restart.
         */
        lateinit var instance: HotDealsApplication

    }

}
