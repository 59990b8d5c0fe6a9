/*
 * Activity extension helpers that read CMS values and run small UI actions. The three CMS readers
 * go through the application-wide cmsManager, with each lookup scoped by a PageManager. The other
 * helpers hide the soft keyboard, open a URL in whatever app handles it, or build share text from
 * the referral code and CMS strings.
 */
package app.bindingutils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.torrorix.hotdeals.core.HotDealsApplication
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.ui.BaseActivity

/**
 * Unlike the other readers, this one has no default PageManager, so callers must always pass one.
 */
internal fun BaseActivity.isCmsEnabled(cmsKey: String, pageManager: PageManager): Boolean {
    return HotDealsApplication.instance.cmsManager.getBoolean(pageManager, cmsKey)
}

internal fun BaseActivity.getCmsInt(
    cmsKey: String,
    defaultValue: Int = 0,
    pageManager: PageManager = getPageManager()
): Int {
    return HotDealsApplication.instance.cmsManager.getInt(pageManager, cmsKey, defaultValue)
}

internal fun BaseActivity.getCmsText(
    cmsKey: String,
    pageManager: PageManager = getPageManager()
): String {
    return HotDealsApplication.instance.cmsManager.getString(pageManager, cmsKey)
}

internal fun AppCompatActivity.hideKeyboard() {
    // When nothing has focus, a new unattached View stands in; its window token is null, so the
    // call can still be made.
    val view: View = currentFocus ?: View(this)
    val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

internal fun BaseActivity.openUrl(url: String) {
    val uri = Uri.parse(url)
    val browserIntent = Intent(Intent.ACTION_VIEW, uri)
    // When no installed app handles ACTION_VIEW for this URI, nothing happens, because calling
    // startActivity would otherwise throw.
    if (browserIntent.resolveActivity(packageManager) != null) {
        startActivity(browserIntent)
    }
}

internal fun BaseActivity.shareApp(referralCode: String) {
    // Joins the code and two CMS strings with spaces, as in "ABC12 <text> <url>". Both CMS strings
    // come from HOMEPAGEMANAGER, while the chooser title below uses the activity's default page
    // manager.
    val shareText =
        referralCode + " " + getCmsText("home.shareapp.wrefcode.text", PageManager.HOMEPAGEMANAGER) +
            " " + getCmsText("home.shareapp.url", PageManager.HOMEPAGEMANAGER)
    startShareChooser(getCmsText("home.shareapp.chooser.title"), shareText)
}
