/*
 * Turns JSON commands sent by JavaScript in a web view into native actions: opening a URL or
 * deeplink, closing the view, or sending the user to the app's store listing. executeNativeByEvent
 * is the only entry point the page can call. It parses the payload, reads the optional app_manage
 * flag and dispatches on eventType to the private helpers. When app_manage is true and
 * Netmera.nmWebWidgetCallbacks is set, URLs and deeplinks go to that app callback instead of being
 * launched here. Problems are reported through requestSender as log events and are not thrown back
 * to the page.
 */
package com.netmera

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface

import org.json.JSONObject

/**
 * Javascript interface for web widgets.
 *
 * It allows javascript code to execute requested actions like Force Update, Open URL, Open Deeplink and closing the web view.
 */
class WebAppInterface(
    var mContext: Context,
    var requestSender: RequestSender,
    var listener: WebActionListener?,
    var logger: NetmeraLogger
) {

    /**
     * Closing is delegated to the listener with the action name "close"; if no listener was given,
     * this does nothing.
     */
    private fun closeWebview() {
        listener?.onActionTriggered("close")
    }

    private fun executeForceUpdate() {
        // The provider component supplies the fallback store URL, so the whole update is abandoned
        // up front when it is missing, even though the first attempt does not need it.
        if (Netmera.nmProviderComponent == null) {
            logger.e("Netmera Provider component not found!! Force update will failed. Reason :: unable to find provider")
            return
        }

        val packageName: String? = mContext.packageName
        // An empty package name would build a store link with no id, so it is skipped silently.
        if (packageName == null || packageName.isEmpty()) {
            return
        }
        try {
            val intent =
                Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName"))
            // mContext need not be an Activity, and Android requires NEW_TASK to start an activity
            // from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val marketUrl: String = Netmera.nmProviderComponent.getMarketUrl()
            val intent =
                Intent(Intent.ACTION_VIEW,
                    Uri.parse("$marketUrl$packageName"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext.startActivity(intent)
        }
    }

    /**
     * Besides NEW_TASK, CLEAR_TOP is set so that an activity already in the target task is brought
     * forward instead of stacked again.
     */
    private fun openDeeplink(deeplink: String) {
        try {
            val intent =
                Intent(Intent.ACTION_VIEW,
                    Uri.parse(deeplink))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            mContext.startActivity(intent)
        } catch (e: Exception) {
            // Any failure to launch is only reported as a log event, so the page gets no error
            // back.
            requestSender.sendLogEvent(NetmeraLogEvent("webWidget", "Deeplink could not be opened because there is no matching scheme or application. (executeNativeByEvent)"))
        }
    }

    private fun openWebUrl(url: String) {
        try {
            val intent =
                Intent(Intent.ACTION_VIEW,
                    Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext.startActivity(intent)
        } catch (e: Exception) {
            requestSender.sendLogEvent(NetmeraLogEvent("webWidget", "There is no browser app found to open url. (executeNativeByEvent)"))
        }
    }

    @JavascriptInterface
    fun executeNativeByEvent(jsonData: String) {
        val msgInvalidJson =
            "Invalid json received from template. (executeNativeByEvent)"
        val msgInvalidKey =
            "Invalid key received from template. (executeNativeByEvent)"
        // Message reported if an exception interrupts the handling
        var msgError = msgInvalidJson
        // Any exception thrown below is reported with whatever msgError holds at that moment,
        // which is usually msgInvalidJson, for example when the JSONObject constructor rejects
        // malformed text.
        try {
            val jsonObject = JSONObject(jsonData)

            var appManage = false
            // A missing or unreadable app_manage value becomes false, so the SDK handles the
            // action itself by default.
            if (jsonObject.has(KEY_APP_MANAGE)) {
                appManage = try {
                    jsonObject.getBoolean(KEY_APP_MANAGE)
                } catch (e: Exception) {
                    false
                }
            }

            // A payload without eventType is treated as invalid JSON rather than as an unknown
            // key.
            if (jsonObject.has(KEY_EVENT_TYPE)) {
                val event: String = jsonObject.getString(KEY_EVENT_TYPE)
                when (event) {
                    EVENT_OPEN_URL -> {
                        if (jsonObject.has(KEY_URL)) {
                            val url: String = jsonObject.getString(KEY_URL)
                            // The app callback is used only when both hold: a callback is
                            // registered and the page asked for app_manage; otherwise the SDK
                            // opens the URL in a browser.
                            if (Netmera.nmWebWidgetCallbacks != null && appManage) {
                                logger.i("Url was handled by the app!")
                                Netmera.nmWebWidgetCallbacks.onOpenUrlTriggered(url)
                            } else openWebUrl(url)
                        } else {
                            // An open_url event without a url key is logged and dropped, with no
                            // fallback action.
                            msgError =
                                "Missing url key! (executeNativeByEvent)"
                            requestSender.sendLog("webWidget", msgError)
                            return
                        }
                    }
                    EVENT_OPEN_DEEPLINK -> {
                        if (jsonObject.has(KEY_DEEPLINK)) {
                            val deeplink: String = jsonObject.getString(KEY_DEEPLINK)
                            if (Netmera.nmWebWidgetCallbacks != null && appManage) {
                                logger.i("Deeplink was handled by the app!")
                                Netmera.nmWebWidgetCallbacks.onDeeplinkTriggered(
                                    deeplink
                                )
                            } else openDeeplink(deeplink)
                        } else {
                            msgError =
                                "Missing deeplink key! (executeNativeByEvent)"
                            requestSender.sendLog("webWidget", msgError)
                            return
                        }
                    }
                    EVENT_CLOSE_WEB_VIEW -> closeWebview()
                    EVENT_FORCE_UPDATE -> executeForceUpdate()
                    else -> {
                        // Any eventType outside the four constants, including a different letter
                        // case, is reported as an invalid key.
                        msgError = msgInvalidKey
                        requestSender.sendLog("webWidget", msgInvalidKey)
                        return
                    }
                }
            } else {
                requestSender.sendLog("webWidget", msgInvalidJson)
                return
            }
        } catch (e: Exception) {
            logger.e(msgError, e)
            requestSender.sendLog("webWidget", msgError)
            return
        }
    }

    /**
     * These are the JSON keys and eventType values that web templates must send exactly as
     * written.
     */
    companion object {
        const val KEY_APP_MANAGE = "app_manage"
        const val KEY_EVENT_TYPE = "eventType"
        const val EVENT_FORCE_UPDATE = "force_update"
        const val EVENT_OPEN_URL = "open_url"
        const val EVENT_OPEN_DEEPLINK = "open_deeplink"
        const val EVENT_CLOSE_WEB_VIEW = "close_webview"
        const val KEY_URL = "url"
        const val KEY_DEEPLINK = "deeplink"
    }
}
