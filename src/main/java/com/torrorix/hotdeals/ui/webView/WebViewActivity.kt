/*
 * Shows a URL inside an in-app WebView with a toolbar, a progress bar, an optional bottom ad
 * banner and buttons for reload, back, forward and share. Callers build the launch Intent with
 * newIntent, and populateUI reads those extras back, rewrites PDF links to go through a document
 * viewer and attaches the navigation and progress clients to the WebView. Each page start and
 * finish calls back into updateNavigationButtons, and each finish also calls updateTitle, so the
 * icons and the title follow the WebView's history. The deal and lottery extras decide both the
 * shown title and what the share button sends.
 */
package com.torrorix.hotdeals.ui.webView

import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.databinding.WebPageBaseBinding
import app.bindingutils.AdViewHelper
import app.bindingutils.getCmsText
import app.bindingutils.isCmsEnabled
import app.bindingutils.openUrl
import app.bindingutils.shareDeal
import app.bindingutils.shareLottery
import app.bindingutils.showTwoButtonInfoDialog
import app.bindingutils.startShareChooser
import com.torrorix.hotdeals.core.model.model.DealDto
import com.torrorix.hotdeals.core.model.model.LotteryDto
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.ui.BaseActivity
import com.google.android.gms.ads.AdRequest
import webclient.NavigationListener
import webclient.WebViewNavigationClient
import resources.LayoutIds
import resources.MenuIds
import resources.ViewIds
import java.net.URLEncoder

class WebViewActivity : BaseWebActivity() {
    override fun getPageManager() = PageManager.WEBVIEWPAGEMANAGER
    override fun getAssets(): AssetManager {
        return resources.assets
    }
    override fun getContentViewLayoutResId() = LayoutIds.activity_webview

    /**
     * Set only in populateUI, so reading it earlier throws; it holds the rewritten viewer URL when
     * the link was a PDF, and that is also what the external-browser option opens.
     */
    lateinit var url: String
    private var deal: DealDto? = null
    private var lottery: LotteryDto? = null
    private var title: String? = null
    /**
     * Read once when the activity object is built, from the general page manager's CMS settings
     * rather than this page's.
     */
    private val showBottomBanner = isCmsEnabled("ads.webview.show.bottombanner", PageManager.GENERALPAGEMANAGER)

    override fun onBackPressed() {
        // The system back key walks the WebView history first and leaves the activity only when
        // there is no earlier page.
        if ((mBinding as WebPageBaseBinding?)?.webView?.canGoBack() == true) (mBinding as WebPageBaseBinding?)?.webView?.goBack() else super.onBackPressed()
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(MenuIds.webview, menu)
        return true
    }
    public override fun onLowMemory() {
        super.onLowMemory()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val handled = when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            ViewIds.openExternal -> {
                val title = getCmsText( "webview.openextbrowser.title")
                val description = getCmsText( "webview.openextbrowser.description")
                val approveBtnTitle = getCmsText("webview.openextbrowser.approve")
                val declineBtnTitle = getCmsText("webview.openextbrowser.decline")
                // Kept in mDialog so that onOpenExternalApprove can dismiss the same dialog before
                // opening the browser.
                mDialog = showTwoButtonInfoDialog(
                    title,
                    description,
                    approveBtnTitle,
                    { onOpenExternalApprove(it) },
                    declineBtnTitle
                )
                true
            }
            else -> {
                // Items this activity does not handle fall through to the base class, whose result
                // is returned.
                super.onOptionsItemSelected(item)
            }
        }
        return handled
    }

    override fun populateUI(savedInstanceState: Bundle?) {
        // A missing extra becomes the text "null", because toString on a null String? returns that
        // word.
        url = intent.getStringExtra(BaseActivity.urlKey).toString()
        // PDFs are shown through the Google Docs viewer
        if (url.contains(".pdf")) {
            url = String.format("https://docs.google.com/gview?embedded=true&url=%s", URLEncoder.encode(url, "UTF-8"))
        }
        val toolbar = (mBinding as WebPageBaseBinding?)?.toolbar
        if (toolbar != null) {
            setSupportActionBar(toolbar)
        }

        // The banner is either requested or hidden through AdViewHelper, so it never stays as an
        // empty slot.
        if (showBottomBanner) {
            val adRequest = AdRequest.Builder().build()
            (mBinding as WebPageBaseBinding?)?.adView?.loadAd(adRequest)
        } else {
            (mBinding as WebPageBaseBinding?)?.adView?.let {
                AdViewHelper.hide(it)
            }
        }

        // Uses url after the PDF rewrite, so PDF pages show the viewer address in the toolbar.
        supportActionBar?.title = url
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        title = intent.getStringExtra("bundle.key.title")
        // Absent extras come back as null, which both updateTitle and setupShareListener treat as
        // "not a deal" or "not a lottery".
        deal = intent.getSerializableExtra("bundle.key.deal") as DealDto?
        lottery = intent.getSerializableExtra("bundle.key.lottery") as LotteryDto?

        updateTitle()
        setupShareListener()

        (mBinding as WebPageBaseBinding?)?.let { b ->
            b.webView.webViewClient = WebViewNavigationClient(
                context = this,
                listener = object: NavigationListener {
                    override fun onPageStarted() = updateNavigationButtons()
                    override fun onPageFinished() {
                        updateNavigationButtons()
                        updateTitle()
                    }
                }
            )
            // JavaScript is switched on before loadUrl, so the first page already runs with it.
            b.webView.settings.javaScriptEnabled = true
            b.webView.loadUrl(url)
            // The bookmark icon reloads, the back icon goes back and the share icon goes forward;
            // sharing itself is wired to closeIcon in setupShareListener.
            b.bookmarkIcon.setOnClickListener { onReloadClick(b, it) }
            b.backIcon.setOnClickListener { onBackClick(b, it) }
            b.shareIcon.setOnClickListener { onForwardClick(b, it) }

            b.webView.webChromeClient = ProgressChromeClient(b)
        }
    }

    class ProgressChromeClient(private val binding: WebPageBaseBinding): WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // At 100 the bar is hidden; any lower value updates it and makes it visible again, so
            // a new navigation brings it back.
            if (newProgress == 100) {
                binding.progressBar.visibility = View.GONE
            } else {
                binding.progressBar.progress = newProgress
                binding.progressBar.visibility = View.VISIBLE
            }
        }
    }

    private fun setupShareListener() {
        // A deal takes priority over a lottery; with neither, the current page address is shared.
        when {
            deal != null -> {
                (mBinding as WebPageBaseBinding?)?.closeIcon?.setOnClickListener { onDealClick(it) }
            }
            lottery != null -> {
                (mBinding as WebPageBaseBinding?)?.closeIcon?.setOnClickListener { onLotteryClick(it) }
            }
            else -> {
                (mBinding as WebPageBaseBinding?)?.closeIcon?.setOnClickListener { onShareClick(it) }
            }
        }
    }

    private fun onDealClick(view: View) {
        shareDeal(deal)
    }

    private fun onLotteryClick(view: View) {
        shareLottery(lottery)
    }

    private fun onShareClick(view: View) {
        (mBinding as WebPageBaseBinding?)?.webView?.url?.let {
            // Nothing happens while the WebView has no URL yet.
            startShareChooser("Paylaş", it)
        }
    }

    private fun updateTitle() {
        // A lottery title wins over a deal title, which wins over the passed title
        val text = when {
            lottery != null -> lottery?.title
            deal != null -> deal?.title
            else -> title
        }

        // When no lottery, deal or passed title exists, the WebView's own title is used. Here that
        // is read again each time a page finishes loading.
        text?.let { (mBinding as WebPageBaseBinding?)?.titleText?.text = text } ?: run {
            (mBinding as WebPageBaseBinding?)?.titleText?.text = (mBinding as WebPageBaseBinding?)?.webView?.title
        }
    }

    private fun onOpenExternalApprove(view: View) {
        // The dialog is closed before leaving for the external browser.
        mDialog?.dismiss()
        openUrl(url)
    }

    private fun onReloadClick(binding: WebPageBaseBinding, view: View) {
        binding.webView.reload()
    }

    private fun onBackClick(binding: WebPageBaseBinding, view: View) {
        // Does nothing when there is no history, matching the dimmed icon set by
        // updateNavigationButtons.
        if (binding.webView.canGoBack()) binding.webView.goBack()
    }

    private fun onForwardClick(binding: WebPageBaseBinding, view: View) {
        if (binding.webView.canGoForward()) binding.webView.goForward()
    }

    private fun updateNavigationButtons() {
        // Full opacity marks an available step and 0.4 a disabled one; shareIcon stands for
        // forward here.
        if ((mBinding as WebPageBaseBinding?)?.webView?.canGoBack() == true) {
            (mBinding as WebPageBaseBinding?)?.backIcon?.alpha = 1F
        } else {
            (mBinding as WebPageBaseBinding?)?.backIcon?.alpha = 0.4F
        }

        if ((mBinding as WebPageBaseBinding?)?.webView?.canGoForward() == true) {
            (mBinding as WebPageBaseBinding?)?.shareIcon?.alpha = 1F
        } else {
            (mBinding as WebPageBaseBinding?)?.shareIcon?.alpha = 0.4F
        }
    }

    companion object {
        /**
         * Null arguments are left out of the Intent, which populateUI later reads back as null;
         * only the URL is always stored.
         */
        fun newIntent(
            context: Context,
            url: String,
            title: String? = null,
            deal: DealDto? = null,
            lottery: LotteryDto? = null
        ): Intent {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(BaseActivity.urlKey, url)
            if (title != null) {
                intent.putExtra("bundle.key.title", title)
            }
            if (deal != null) {
                intent.putExtra("bundle.key.deal", deal)
            }
            if (lottery != null) {
                intent.putExtra("bundle.key.lottery", lottery)
            }
            return intent
        }
    }

}
