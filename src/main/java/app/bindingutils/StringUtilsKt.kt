package app.bindingutils

import android.util.Base64
import android.util.Patterns
import android.webkit.URLUtil
import com.torrorix.hotdeals.core.HotDealsApplication
import com.torrorix.hotdeals.core.model.model.PageManager

/**
 * The receiver string is the key, looked up in the given page of the application's cms manager.
 */
fun String.getConfigString(pm: PageManager): String? {
    return HotDealsApplication.instance.cmsManager.getString(pm, this)

}

fun String.getConfigBoolean(pm: PageManager): Boolean {
    return HotDealsApplication.instance.cmsManager.getBoolean(pm, this)
}

fun String.getConfigInt(pm: PageManager, default: Int = 0): Int {
    return HotDealsApplication.instance.cmsManager.getInt(pm, this, default)
}

/**
 * The decoded bytes become text in the platform default charset.
 */
fun String.decodeBase64(): String {
    val decodedBytes = Base64.decode(this, Base64.DEFAULT)
    return String(decodedBytes)
}

infix fun String.equalsIgnoreCase(other: String): Boolean {
    return lowercase().contentEquals(other.lowercase())
}

/**
 * A value that is not a valid URL is treated as a path on the configured image server, e.g.
 * "a.png" gets that base prepended.
 */
fun String.toAbsoluteImageUrl(): String {
    return if (!URLUtil.isValidUrl(this)) {
        "image.server.url".getConfigString(PageManager.IMAGESETTINGSPAGEMANAGER) + this
    } else {
        this
    }
}

fun String.isValidEmail(): Boolean {
    return !this.isNullOrEmpty() &&
            Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

/** The config string for [key] in the given page, or "" when it has none. */
@JvmName("configString")
fun getConfigString(key: String, pageManager: PageManager): String = key.getConfigString(pageManager) ?: ""

/** The config flag for [key] in the given page. */
@JvmName("configBoolean")
fun getConfigBoolean(key: String, pageManager: PageManager): Boolean = key.getConfigBoolean(pageManager)

/** The config number for [key] in the given page, or [default] when it has none. */
@JvmName("configInt")
fun getConfigInt(key: String, pageManager: PageManager, default: Int = 0): Int = key.getConfigInt(pageManager, default)
