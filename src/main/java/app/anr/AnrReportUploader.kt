package app.anr

import config.AnrConfig
import errors.ErrorReporter
import instrument.AnrReport
import instrument.AnrUtils
import org.json.JSONArray
import org.json.JSONException
import sdk.AppContext
import sdk.GraphResponse
import java.util.concurrent.atomic.AtomicBoolean

object AnrReportUploader {
    /**
     * One-shot flag: upload and polling start at most once per process.
     */
    private val uploadStarted = AtomicBoolean(false)

    @Synchronized
    fun startUpload() {
        if (ErrorReporter.isDisabled(AnrReportUploader::class.java)) {
            return
        }
        try {
            // Polling starts even when upload is not allowed.
            if (!uploadStarted.getAndSet(true)) {
                if (AppContext.isUploadAllowed()) {
                    uploadReports()
                }
                AnrDetector.startPolling()
            }
        } catch (t: Throwable) {
            ErrorReporter.handleError(t, AnrReportUploader::class.java)
        }
    }

    fun uploadReports() {
        if (ErrorReporter.isDisabled(AnrReportUploader::class.java)) {
            return
        }
        try {
            if (AnrConfig.isReportingDisabled()) {
                return
            }
            val files = AnrUtils.listReportFiles()
            val reports = ArrayList<AnrReport>(files.size)
            for (f in files) {
                reports.add(AnrReport.fromFile(f))
            }
            // Invalid reports are skipped and their files left in place.
            val validReports = reports.filter { it.isValid }
            val sortedReports = validReports.sortedWith { first, second ->
                compareReports(first, second)
            }

            val reportArray = JSONArray()
            // At most 5 reports go in one request.
            for (i in 0 until Math.min(sortedReports.size, 5)) {
                reportArray.put(sortedReports[i])
            }

            AnrUtils.post(
                "anr_reports",
                reportArray
            ) { response -> handleUploadResponse(sortedReports, response) }
        } catch (t: Throwable) {
            ErrorReporter.handleError(t, AnrReportUploader::class.java)
        }
    }

    /**
     * A failed comparison counts as equal, so sorting still finishes.
     */
    private fun compareReports(a: AnrReport, b: AnrReport): Int {
        if (ErrorReporter.isDisabled(AnrReportUploader::class.java)) {
            return 0
        }
        try {
            return a.compareWith(b)
        } catch (t: Throwable) {
            ErrorReporter.handleError(t, AnrReportUploader::class.java)
        }
        return 0
    }

    private fun handleUploadResponse(reports: List<AnrReport>, response: GraphResponse) {
        if (ErrorReporter.isDisabled(AnrReportUploader::class.java)) {
            return
        }
        try {
            try {
                if (response.error == null) {
                    val jsonObject = response.jsonObject
                    // getBoolean throws if "success" is missing or not a boolean; that is caught,
                    // nothing is deleted, and the files stay for the next start.
                    if (jsonObject != null && jsonObject.getBoolean("success")) {
                        for (report in reports) {
                            report.delete()
                        }
                    }
                }
            } catch (e: JSONException) {
            }
        } catch (t: Throwable) {
            ErrorReporter.handleError(t, AnrReportUploader::class.java)
        }
    }
}
