/*
 * On its first call, startUpload sends stored ANR reports when automatic event logging is on, then
 * starts AnrDetector polling. Later calls do nothing. uploadReports loads every report file, keeps
 * the valid ones, orders them with their own comparison and sends at most five as one JSON array
 * under "anr_reports". When the response has no error and a true "success" flag,
 * handleUploadResponse clears exactly the reports that were sent and leaves the rest for a later
 * upload. Every method checks CrashShieldHandler first and passes thrown errors to it.
 */
package app.anr

import com.facebook.FacebookSdk
import com.facebook.GraphResponse
import com.facebook.internal.Utility
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONArray
import org.json.JSONException
import java.util.concurrent.atomic.AtomicBoolean

object AnrReportUploader {
    private val uploadStarted = AtomicBoolean(false)

    @Synchronized
    fun startUpload() {
        if (CrashShieldHandler.isObjectCrashing(AnrReportUploader::class.java)) {
            return
        }
        try {
            // The flag is set before any work, so even if the upload throws, a later call will
            // neither retry nor start polling a second time.
            if (!uploadStarted.getAndSet(true)) {
                if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                    uploadReports()
                }
                AnrDetector.startPolling()
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AnrReportUploader::class.java)
        }
    }

    fun uploadReports() {
        if (CrashShieldHandler.isObjectCrashing(AnrReportUploader::class.java)) {
            return
        }
        try {
            // Only the upload is skipped here; startUpload still goes on to start polling.
            if (Utility.isDataProcessingRestricted) {
                return
            }
            val files = InstrumentUtility.listAnrReportFiles()
            val reports = ArrayList<InstrumentData>(files.size)
            for (f in files) {
                reports.add(InstrumentData.Builder.load(f))
            }
            val validReports = reports.filter { it.isValid }
            val sortedReports = validReports.sortedWith { first, second ->
                compareReports(first, second)
            }

            val reportArray = JSONArray()
            // With 8 valid reports, the first 5 in sorted order go out; with 3, all 3 go out.
            for (i in 0 until Math.min(sortedReports.size, 5)) {
                reportArray.put(sortedReports[i])
            }

            // take(reportArray.length()) limits clearing to the reports actually put in the array,
            // so with 8 sorted and 5 sent, only those 5 are cleared.
            InstrumentUtility.sendReports(
                "anr_reports",
                reportArray
            ) { response -> handleUploadResponse(sortedReports.take(reportArray.length()), response) }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AnrReportUploader::class.java)
        }
    }

    /**
     * Returns 0 (treat as equal) when crashing or when compareTo throws, so the sort can still
     * finish.
     */
    private fun compareReports(a: InstrumentData, b: InstrumentData): Int {
        if (CrashShieldHandler.isObjectCrashing(AnrReportUploader::class.java)) {
            return 0
        }
        try {
            return a.compareTo(b)
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AnrReportUploader::class.java)
        }
        return 0
    }

    private fun handleUploadResponse(reports: List<InstrumentData>, response: GraphResponse) {
        if (CrashShieldHandler.isObjectCrashing(AnrReportUploader::class.java)) {
            return
        }
        try {
            try {
                if (response.error == null) {
                    val jsonObject = response.jsonObject
                    // getBoolean throws JSONException when "success" is missing or not a boolean;
                    // the inner catch then leaves every report uncleared.
                    if (jsonObject != null && jsonObject.getBoolean("success")) {
                        for (report in reports) {
                            report.clear()
                        }
                    }
                }
            } catch (e: JSONException) {
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AnrReportUploader::class.java)
        }
    }
}
