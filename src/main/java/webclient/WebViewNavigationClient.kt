package webclient

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** Told when the web view starts and finishes loading a page. */
interface NavigationListener {
    fun onPageStarted()
    fun onPageFinished()
}

/**
 * Keeps http(s) pages inside the web view, hands other schemes (tel:, mailto:, market:) to the
 * app that handles them, and reports page loads to [listener].
 */
class WebViewNavigationClient(
    private val context: Context,
    private val listener: NavigationListener
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        if (URLUtil.isNetworkUrl(url)) return false
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
        return true
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        listener.onPageStarted()
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        listener.onPageFinished()
    }
}
