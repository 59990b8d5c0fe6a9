/*
 * Polls the system every 500 ms on one background thread for processes in a not-responding state,
 * and saves a report when one belongs to this app. startPolling schedules pollTask, which gets the
 * ActivityManager from the SDK's application context and hands it to scanProcessErrors. For each
 * matching entry the main thread's stack trace is taken. It is saved only if it differs from the
 * last saved trace and the main thread counts as SDK-related. lastStackTrace is the only state
 * carried between polls. Each entry point returns early while CrashShieldHandler marks this object
 * as crashing, and hands thrown errors to it.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object AnrDetector {
    private val uid = Process.myUid()
    /**
     * A single thread runs the polls one at a time, because a fixed-delay schedule waits for each
     * run to end before the delay starts.
     */
    private val scheduler = Executors.newSingleThreadScheduledExecutor()
    /**
     * Written only after a report is saved, so it always holds the most recently saved trace.
     */
    private var lastStackTrace: String? = ""

    // Looks up the ActivityManager and checks it for a not-responding state of this process
    private val pollTask = Runnable {
        if (CrashShieldHandler.isObjectCrashing(AnrDetector::class.java)) {
            return@Runnable
        }
        try {
            val ctx = FacebookSdk.getApplicationContext()
            val activityManager = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            scanProcessErrors(activityManager)
        } catch (e1: Exception) {
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AnrDetector::class.java)
        }
    }

    fun scanProcessErrors(activityManager: ActivityManager?) {
        if (CrashShieldHandler.isObjectCrashing(AnrDetector::class.java)) {
            return
        }
        try {
            var processes: List<ActivityManager.ProcessErrorStateInfo>? = null
            if (activityManager != null) {
                processes = activityManager.processesInErrorState
            }
            if (processes == null) {
                return
            }
            for (process in processes) {
                if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                    // Not-responding entries from other apps share this list, so they are skipped
                    // by uid.
                    if (process.uid != uid) {
                        continue
                    }
                    val mainThread = Looper.getMainLooper().thread
                    val trace = InstrumentUtility.getStackTrace(mainThread)
                    // A hang that lasts across several polls gives the same trace each time, so it
                    // is saved once and not every 500 ms.
                    if (trace == lastStackTrace) {
                        continue
                    }
                    if (!InstrumentUtility.isSDKRelatedThread(mainThread)) {
                        continue
                    }
                    lastStackTrace = trace
                    InstrumentData.Builder.build(process.shortMsg, trace).save()
                }
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AnrDetector::class.java)
        }
    }

    fun startPolling() {
        if (CrashShieldHandler.isObjectCrashing(AnrDetector::class.java)) {
            return
        }
        try {
            // The first run starts at once, then there are 500 ms between the end of one run and
            // the start of the next. Each call adds another schedule.
            scheduler.scheduleWithFixedDelay(pollTask, 0, 500, TimeUnit.MILLISECONDS)
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AnrDetector::class.java)
        }
    }
}
