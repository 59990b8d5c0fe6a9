package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import errors.ErrorReporter
import instrument.AnrReport
import instrument.AnrUtils
import sdk.AppContext
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Polls ActivityManager for this process being in the not-responding state and reports each new
 * main-thread stack once.
 */
object AnrDetector {
    private val uid = Process.myUid()
    private val scheduler = Executors.newSingleThreadScheduledExecutor()
    /**
     * Holds the last reported trace so an ANR that lasts across several polls is sent once.
     */
    private var lastStackTrace = ""

    // Looks up the ActivityManager and checks it for a not-responding state of this process
    private val pollTask = Runnable {
        if (ErrorReporter.isDisabled(AnrDetector::class.java)) {
            return@Runnable
        }
        try {
            val ctx = AppContext.getContext()
            val activityManager = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            scanProcessErrors(activityManager)
        } catch (e1: Exception) {
        } catch (t: Throwable) {
            ErrorReporter.handleError(t, AnrDetector::class.java)
        }
    }

    fun scanProcessErrors(activityManager: ActivityManager?) {
        if (ErrorReporter.isDisabled(AnrDetector::class.java)) {
            return
        }
        try {
            var processes: List<ActivityManager.ProcessErrorStateInfo>? = null
            if (activityManager != null) {
                processes = activityManager.processesInErrorState
            }
            // processesInErrorState is null when no process is in an error state.
            if (processes == null) {
                return
            }
            for (process in processes) {
                if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                    // The list can include other processes; only this app's uid counts.
                    if (process.uid != uid) {
                        continue
                    }
                    // The trace is taken at poll time, not when the ANR began.
                    val mainThread = Looper.getMainLooper().thread
                    val trace = AnrUtils.getStackTrace(mainThread)
                    if (trace == lastStackTrace) {
                        continue
                    }
                    if (!AnrUtils.isAppThread(mainThread)) {
                        continue
                    }
                    lastStackTrace = trace
                    AnrReport.create(process.shortMsg, trace).send()
                }
            }
        } catch (t: Throwable) {
            ErrorReporter.handleError(t, AnrDetector::class.java)
        }
    }

    fun startPolling() {
        if (ErrorReporter.isDisabled(AnrDetector::class.java)) {
            return
        }
        try {
            // Starts at once, then waits 500 ms after each run ends; a second call would schedule
            // a second poller.
            scheduler.scheduleWithFixedDelay(pollTask, 0, 500, TimeUnit.MILLISECONDS)
        } catch (t: Throwable) {
            ErrorReporter.handleError(t, AnrDetector::class.java)
        }
    }
}
