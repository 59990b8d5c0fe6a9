/*
 * Gathers Context extensions that show popup dialogs, toasts and snackbars, start share choosers,
 * open the Play Store, browsers, apps and the in-app web view, and restart the app. Each dialog
 * helper funnels into showSingleButtonDialog or showTwoButtonDialog, which build a PopupDialog,
 * show it at once and return it to the caller. The deal, lottery and profile share helpers read a
 * chooser title from the CMS manager and then go through startShareChooser. URL openers build
 * ACTION_VIEW intents and either check resolvability, fall back to another target, or swallow the
 * failure.
 */
package app.bindingutils

import android.app.Activity
import android.app.Dialog
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import app.dialog.PlainDialog
import app.dialog.PopupDialog
import com.torrorix.hotdeals.R.color as ColorIds
import com.torrorix.hotdeals.R.drawable as DrawableIds
import com.torrorix.hotdeals.core.HotDealsApplication
import com.torrorix.hotdeals.core.model.model.DealDto
import com.torrorix.hotdeals.core.model.model.LotteryDto
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.core.ui.compose.components.dialog.DialogButtonCount
import com.torrorix.hotdeals.core.ui.compose.components.dialog.DialogType
import com.torrorix.hotdeals.ui.splash.SplashActivity
import com.torrorix.hotdeals.ui.webView.WebViewActivity
import com.torrorix.hotdeals.util.chromeCustomTab.CustomTabsBroadcastReceiver
import com.google.android.material.color.MaterialColors
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Single-button dialog of INFO type; null texts are not passed on to the builder.
 */
fun Context.showInfoDialog(
        title: String?,
        description: String?,
        acceptText: String?,
        listener: View.OnClickListener?
) = showSingleButtonDialog(DialogType.INFO, title, description, acceptText, listener)

/**
 * Single-button FAIL dialog; every argument defaults to null, so a bare call shows the builder's
 * own texts with no accept listener.
 */
fun Context.showSingleFailDialog(
        title: String? = null,
        description: String? = null,
        acceptText: String? = null,
        listener: View.OnClickListener? = null
) = showSingleButtonDialog(DialogType.FAIL, title, description, acceptText, listener)

/**
 * Info dialog with [message]; [onClick], when given, handles the button instead of the dismiss.
 */
fun Context.showDialog(message: String?, onClick: (() -> Unit)? = null): Dialog =
        showInfoDialog(null, message, null, onClick?.let { click -> View.OnClickListener { click() } })

/**
 * Shows a PlainDialog right away and returns it so the caller can dismiss it when loading ends.
 */
fun Context.showLoadingDialog(): Dialog = PlainDialog(this).also { it.show() }

/**
 * Builds, shows and returns the dialog in one chain, so the returned Dialog is already visible.
 */
fun Context.showSingleButtonDialog(
        dialogType: DialogType,
        title: String?,
        description: String?,
        acceptText: String?,
        listener: View.OnClickListener?
): Dialog =
        PopupDialog.Builder()
                .setContext(this)
                .setDialogType(dialogType)
                .setDialogButtonType(DialogButtonCount.SINGLE)
                .apply {
                    // Setters run only for non-null values, so a null argument leaves whatever the
                    // builder already holds.
                    if (title != null) setTitle(title)
                    if (description != null) setDescription(description)
                    if (acceptText != null) setAcceptText(acceptText)
                }
                .setAcceptListener(listener)
                .build()
                .also { it.show() }

/**
 * Does nothing when the user is null or the CMS has no chooser title for the profile page.
 */
fun Context.shareUserProfile(userDto: UserDto?) {
    userDto ?: return
    // The shared text is shareText and shareUrl joined by one space, for example "Hi" and "x" give
    // "Hi x".
    HotDealsApplication.instance.cmsManager.getString(
                    PageManager.PROFILEPAGEMANAGER,
                    "profile.title.share.user.chooser"
            )
            ?.let { it to userDto.shareText + " " + userDto.shareUrl }
            ?.let { (chooserTitle, text) -> startShareChooser(chooserTitle, text) }
}

/**
 * Sends plain text through the system chooser.
 */
fun Context.startShareChooser(title: String, message: String) {
    Intent().run {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, message)
        type = "text/plain"
        // NEW_TASK is added to the chooser intent so the call also works from a non-Activity
        // context.
        startActivity(Intent.createChooser(this, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/**
 * Shares only when both the CMS chooser title and the lottery are non-null; otherwise the chain
 * ends without starting anything.
 */
fun Context.shareLottery(lotteryDto: LotteryDto?) {
    HotDealsApplication.instance.cmsManager.getString(
                    PageManager.LOTTERYDETAILPAGEMANAGER,
                    "lotterydetail.title.share.chooser"
            )
            ?.let { t ->
                lotteryDto?.let { Pair(t, it.shareText + " " + it.shareUrl) }
            }
            ?.let { (chooserTitle, text) -> startShareChooser(chooserTitle, text) }
}

/**
 * Uses a fixed chooser title rather than a CMS one; text "a" with url "b" becomes "a b", and a
 * null url shares the text alone.
 */
fun Context.shareText(text: String, url: String?) {
    startShareChooser("Paylaş", if (url != null) text.plus(" ").plus(url) else text)
}

/**
 * Same pattern as shareUserProfile, but with the deal detail page's chooser title key.
 */
fun Context.shareDeal(dealDto: DealDto?) {
    dealDto ?: return
    HotDealsApplication.instance.cmsManager.getString(
                    PageManager.DEALDETAILPAGEMANAGER,
                    "dealdetail.title.share.chooser"
            )
            ?.let { ct -> ct to dealDto.shareText + " " + dealDto.shareUrl }
            ?.let { (chooserTitle, text) -> startShareChooser(chooserTitle, text) }
}

/**
 * Puts the text on the clipboard as a plain-text clip labelled with description, then shows a
 * fixed toast.
 */
fun Context.copyToClipboard(description: String, text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(description, text))
    showToast("Panoya Kopyalandı")
}

/**
 * Starts whichever intent createPlayStoreIntent picks.
 */
fun Context.openPlayStorePage(packageName: String?) {
    startActivity(createPlayStoreIntent(packageName))
}

/**
 * Opens the store listing of this app's own package.
 */
fun Context.openOwnPlayStorePage() = openPlayStorePage(packageName)

/**
 * Prefers the market scheme so a store app can handle it; a null packageName is appended as the
 * text "null".
 */
fun Context.createPlayStoreIntent(packageName: String?): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_STORE_APP_URI + packageName))
                .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                .let {
                    // No activity resolves the market URI, so the same package is opened through
                    // the web store address instead.
                    when (it.resolveActivity(packageManager)) {
                        null ->
                                Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(PLAY_STORE_WEB_URI + packageName)
                                ).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                        else -> it
                    }
                }

/**
 * A null url or an intent that no activity resolves ends silently without starting anything.
 */
fun Context.openIntentIfResolvable(url: String?) {
    createViewIntent(url)?.let { intent ->
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }
}

/**
 * Asks the Play review manager for a ReviewInfo and, only if that request succeeds, launches the
 * review flow; both results are otherwise ignored.
 */
fun Context.requestAppReview() {
    ReviewManagerFactory.create(this).run {
        requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                val reviewInfo: ReviewInfo = request.result
                launchReviewFlow(this@requestAppReview as Activity, reviewInfo).addOnCompleteListener { }
            }
        }
    }
}

/**
 * Aims the profile URI at the Instagram app package first.
 */
fun Context.openInstagramProfile(username: String) {
    val uri = "https://instagram.com/$username".toUri()
    val instagramIntent = Intent(Intent.ACTION_VIEW, uri).apply {
        setPackage("com.instagram.android")
    }
    // Without that app installed, startActivity throws ActivityNotFoundException, and the same URI
    // is opened with no package so any handler can take it.
    try {
        startActivity(instagramIntent)
    } catch (e: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW, "https://instagram.com/$username".toUri()))
    }
}

/**
 * A null packageName does nothing; an installed package is launched, otherwise its store page is
 * opened.
 */
fun Context.openAppOrStore(packageName: String?) {
    packageName?.let {
        packageManager.getLaunchIntentForPackage(it)?.let { intent ->
            ContextCompat.startActivity(this, intent, null)
        } ?: run {
            openPlayStorePage(it)
        }
    }
}


/**
 * Opens url in WebViewActivity, passing along the title, deal and lottery.
 */
fun Context.openWebTab(
        url: String,
        title: String? = null,
        dealDto: DealDto? = null,
        lotteryDto: LotteryDto? = null
) {
    val isFromActivity = this is Activity
    // The custom tab is configured with a share action, but the page itself opens in WebViewActivity
    val builder =
            CustomTabsIntent.Builder().apply {
                setShowTitle(true)
                setToolbarColor(ContextCompat.getColor(this@openWebTab, ColorIds.toolbarColor))
            }
    // The deal and lottery blocks build the same broadcast intent with that item's share text and
    // url; when both are given, the lottery block runs second and its action button replaces the
    // deal's.
    dealDto?.let {
        val intent = Intent(this, CustomTabsBroadcastReceiver::class.java)
        intent.putExtra("extra.share.text", dealDto.shareText)
        intent.putExtra("extra.share.url", dealDto.shareUrl)
        val pendingIntent =
                PendingIntent.getBroadcast(
                        this,
                        131,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
        // Set action button
        builder.setActionButton(
                BitmapFactory.decodeResource(resources, DrawableIds.shareIcon),
                "Paylaş",
                pendingIntent,
                true
        )
    }
    lotteryDto?.let {
        val intent = Intent(this, CustomTabsBroadcastReceiver::class.java)
        intent.putExtra("extra.share.text", lotteryDto.shareText)
        intent.putExtra("extra.share.url", lotteryDto.shareUrl)
        val pendingIntent =
                PendingIntent.getBroadcast(
                        this,
                        131,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
        // Set action button
        builder.setActionButton(
                BitmapFactory.decodeResource(resources, DrawableIds.shareIcon),
                "Paylaş",
                pendingIntent,
                true
        )
    }
    val customTabsIntent = builder.build()
    customTabsIntent.intent.putExtra(
            Intent.EXTRA_REFERRER,
            Uri.parse("${Intent.URI_ANDROID_APP_SCHEME}//$packageName")
    )
    // Any exception from parsing the url or starting the activity is caught and dropped, so the
    // call returns without opening anything.
    try {
        val uri = Uri.parse(url)
        startActivity(WebViewActivity.newIntent(this, uri.toString(), title, dealDto, lotteryDto))
    } catch (runtimeException: Exception) {
    }
}

fun Context.showSnackbar(view: View, message: String) {
    Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
}

/**
 * A null message shows nothing; duration defaults to a short toast.
 */
fun Context.showToast(message: String?, duration: Int = Toast.LENGTH_SHORT) {
    if (message != null) {
        Toast.makeText(this, message, duration).show()
    }
}

/**
 * Restarts by launching the splash screen in a new, cleared task, then ending the current process.
 */
fun Context.restartApp() {
    val intent = SplashActivity.createIntent(this)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // The splash intent is handed to the system before the process exits, so the restart is
    // already requested when exit(0) runs.
    this.startActivity(intent)
    // An Activity receiver is finished first; other contexts skip straight to the exit.
    if (this is Activity) {
        finish()
    }
    Runtime.getRuntime().exit(0)
}


/**
 * Prefix for the store app scheme; the package name is appended directly.
 */
private const val PLAY_STORE_APP_URI = "market://details?id="

/**
 * Web fallback prefix used when no app handles the market scheme.
 */
private const val PLAY_STORE_WEB_URI = "https://play.google.com/store/apps/details?id="

/**
 * Returns null for a null url instead of an intent.
 */
fun createViewIntent(url: String?): Intent? {
    return url?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
}

/**
 * Starts an ACTION_VIEW for the url; any exception, such as no activity handling it, is caught and
 * dropped.
 */
fun Context.openUrlInBrowser(url: String?) {
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    } catch (runtimeException: Exception) {
    }
}


/**
 * res is a theme attribute id resolved against this context's theme, not a color resource id.
 */
fun Context.getThemeColor(res: Int): Int = MaterialColors.getColor(this, res, "")

/**
 * Shows the two-button update dialog
 */
fun Context.showTwoButtonUpdateDialog(
    title: String,
    description: String,
    approveText: String,
    listener: View.OnClickListener?,
    declineText: String,
    declineActionListener: View.OnClickListener?
) = showTwoButtonDialog(
    dialogType = DialogType.UPDATE,
    title = title,
    description = description,
    acceptText = approveText,
    acceptListener = listener,
    declineText = declineText,
    declineListener = declineActionListener
)


/**
 * Shows the two-button info dialog
 */
fun Context.showTwoButtonInfoDialog(
    title: String?,
    description: String?,
    acceptText: String?,
    acceptListener: View.OnClickListener? = null,
    declineText: String?,
    declineListener: View.OnClickListener? = null
) = showTwoButtonDialog(
    dialogType = DialogType.INFO,
    title = title,
    description = description,
    acceptText = acceptText,
    acceptListener = acceptListener,
    declineText = declineText,
    declineListener = declineListener
)

/**
 * Shows the two-button failure dialog
 */
fun Context.showTwoButtonFailDialog(
    title: String?,
    description: String?,
    acceptText: String?,
    acceptListener: View.OnClickListener?,
    declineText: String?,
    declineListener: View.OnClickListener?
) = showTwoButtonDialog(
    dialogType = DialogType.FAIL,
    title = title,
    description = description,
    acceptText = acceptText,
    acceptListener = acceptListener,
    declineText = declineText,
    declineListener = declineListener
)

/**
 * Shows the two-button dialog with custom type and listeners
 */
fun Context.showTwoButtonDialog(
    dialogType: DialogType,
    title: String?,
    description: String?,
    acceptText: String?,
    acceptListener: View.OnClickListener?,
    declineText: String?,
    declineListener: View.OnClickListener?
): Dialog = PopupDialog.Builder()
    .setContext(context = this)
    .setDialogType(type = dialogType)
    .setDialogButtonType(dialogButtonType = DialogButtonCount.TWO)
    .apply {
        // Only non-null texts reach the builder, the same rule as the single-button variant.
        title?.let { setTitle(title = it) }
        description?.let { setDescription(description = it) }
        declineText?.let { setDeclineText(it) }
        acceptText?.let { setAcceptText(it) }
    }
    .setAcceptListener(listener = acceptListener)
    .setDeclineListener(listener = declineListener)
    .build()
    .also { it.show() }

/**
 * Shows the update dialog
 */
fun Context.showUpdateDialog(
    title: String?,
    description: String?,
    acceptText: String?,
    listener: View.OnClickListener?
) = showSingleButtonDialog(dialogType = DialogType.UPDATE, title = title, description = description, acceptText = acceptText, listener = listener)

/**
 * Single-button SUCCESS dialog with every argument optional.
 */
fun Context.showSuccessDialog(
    title: String? = null,
    description: String? = null,
    acceptText: String? = null,
    listener: View.OnClickListener? = null
) = showSingleButtonDialog(dialogType = DialogType.SUCCESS, title = title, description = description, acceptText = acceptText, listener = listener)
