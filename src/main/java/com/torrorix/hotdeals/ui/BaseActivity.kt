/*
 * Base for the app's activities. It sets the content view and, for every subclass except
 * WebViewActivity and UrlSchemaActivity, listens to the shared link and login-prompt streams. App
 * links from DeepLinkManager go to DeepLinkViewModel.handleAppLink, while links on
 * deepLinkViewModel.deepLink and redirect links from DeepLinkManager go to redirectDeeplink. When
 * DeepLinkRouter reports that a link requires login, the link is parked in NonLoginManager and the
 * login prompt is shown. Choosing sign in or sign up moves the link onto
 * HotDealsApplication.userId, and the next onResume feeds it back into deepLink. Each stream is
 * reset to null once handled, so a value is acted on once.
 */
package com.torrorix.hotdeals.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer

import com.torrorix.hotdeals.R
import app.bindingutils.showLoadingDialog
import app.config.DeepLinkManager
import app.config.NonLoginManager
import com.torrorix.hotdeals.core.HotDealsApplication
import com.torrorix.hotdeals.core.model.model.PageManager
import deeplink.DeepLinkRouter
import com.torrorix.hotdeals.deeplink.UrlSchemaActivity
import com.torrorix.hotdeals.ui.login.LoginActivity
import com.torrorix.hotdeals.ui.webView.WebViewActivity
import com.torrorix.hotdeals.util.LoginPromptDialog
import com.torrorix.hotdeals.viewModel.DeepLinkViewModel
import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject


abstract class BaseActivity : HiltAppCompatActivity() {

    companion object {
        const val CMS_KEY_HOME_NONLOGIN_POPUP_TITLE = "home.nonlogin.popup.title"
        const val CMS_KEY_HOME_NONLOGIN_POPUP_DESCRIPTION = "home.nonlogin.popup.description"
        const val CMS_KEY_HOME_NONLOGIN_POPUP_ACCEPT_TEXT = "home.nonlogin.popup.accept.text"
        const val CMS_KEY_HOME_NONLOGIN_POPUP_DECLINE_TEXT = "home.nonlogin.popup.decline.text"
        /**
         * Kept private; other classes read these keys through urlKey and bundleKeyItem.
         */
        private const val BUNDLE_KEY_ITEM = "bundle.key.item"
        private const val BUNDLE_KEY_URL = "bundle.key.url"
        val urlKey get() = BUNDLE_KEY_URL
        val bundleKeyItem get() = BUNDLE_KEY_ITEM
    }

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var deepLinkManager: DeepLinkManager

    @Inject
    lateinit var deepLinkRedirectUtil: DeepLinkRouter

    @Inject
    lateinit var nonLoginManager: NonLoginManager

    val deepLinkViewModel: DeepLinkViewModel by viewModels()
    /**
     * The loading dialog currently shown, if any; it is replaced on every loading change and
     * dismissed in onDestroy.
     */
    protected var mDialog: Dialog? = null
    private val pageManager = PageManager.HOMEPAGEMANAGER

    @LayoutRes
    protected open fun getContentViewLayoutResId() = R.layout.activity_base

    @IdRes
    protected open fun getFragmentContainerId() = R.id.fragment_container

    /**
     * Called from onCreate after setContentView, so subclass views already exist; not called for
     * BaseDataBindingActivity subclasses.
     */
    protected abstract fun populateUI(savedInstanceState: Bundle?)

    protected open fun getScreenName(): String? {
        return null
    }

    protected fun setCurrentScreen() {
    }

    open fun getPageManager() = PageManager.HOMEPAGEMANAGER


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (this !is WebViewActivity && this !is UrlSchemaActivity) {
            // Clearing the app link after handing it over means an observer attached later, such
            // as another activity's, does not get the same link again.
            deepLinkManager.getAppLink().observe(this, FunctionObserver {
                it?.let {
                    deepLinkViewModel.handleAppLink(it)
                    deepLinkManager.setAppLink(null)
                }
            })
            // Only an explicit true shows the prompt; resetting to null keeps a later observer
            // from showing it a second time.
            nonLoginManager.getShowLoginAlert().observe(this, FunctionObserver { status ->
                if (status == true) {
                    showNonLoginAlert()
                    nonLoginManager.setShowLoginAlert(null)
                }
            })
            deepLinkManager.getRedirectLink().observe(this, FunctionObserver {
                it?.let {
                    redirectDeeplink(it)
                    deepLinkManager.setRedirectLink(null)
                }
            })
            // Any earlier dialog is dismissed first, so at most one loading dialog is held; a null
            // value counts as false.
            deepLinkViewModel.loading.observe(this, Observer {
                mDialog?.dismiss()
                if (it ?: false) {
                    mDialog = showLoadingDialog()
                } else {
                    mDialog?.dismiss()
                }
            })
            deepLinkViewModel.deepLink.observe(this, Observer { deeplink ->
                deeplink?.let { link ->
                    redirectDeeplink(link)
                    // Setting null notifies this observer again, and the let skips it; this keeps
                    // the same link from being redirected twice.
                    deepLinkViewModel.deepLink.value = null
                }
            })
        }
        // Data binding activities set up their own content view
        if (this !is BaseDataBindingActivity) {
            setContentView(getContentViewLayoutResId())
            populateUI(savedInstanceState)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button (android.R.id.home) closes this activity; every other item gets
        // the default handling.
        val retValue = when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
        return retValue
    }

    override fun onResume() {
        super.onResume()
        setCurrentScreen()
        if (this !is WebViewActivity && this !is UrlSchemaActivity) {
            // Continue with a link that was kept while the user went to log in
            HotDealsApplication.instance.userId?.let {
                // Posting to deepLink sends the link through the deepLink observer to
                // redirectDeeplink; clearing userId keeps later resumes from repeating it.
                deepLinkViewModel.deepLink.value = it
                HotDealsApplication.instance.userId = null
            }
        }
    }

    override fun onDestroy() {
        mDialog?.dismiss()
        mDialog = null
        super.onDestroy()
    }

    protected fun redirectDeeplink(link: String?) {
        // A null link skips the router and leaves intent null, so nothing happens.
        val intent = link?.let { deepLinkRedirectUtil.handleDeepLink(this, it, deepLinkViewModel) }
        intent?.let {
            // The link needs a signed-in user: keep it and ask to log in
            if (it.requiresLogin()) {
                nonLoginManager.setPendingLink(link)
                showNonLoginAlert()
            }
        }
    }

    /**
     * Both buttons move the pending link from NonLoginManager onto the application's userId, where
     * onResume picks it up, and open LoginActivity; sign-up also passes true. Dismissing does
     * nothing, so the link stays pending in NonLoginManager.
     */
    protected fun showNonLoginAlert() {
        val b = LoginPromptDialog.newInstance()
        b.setListener(object : LoginPromptDialog.LoginPromptListener {
            override fun onSignInClicked() {
                (context as HotDealsApplication).userId = nonLoginManager.getPendingLink()
                nonLoginManager.setPendingLink(null)
                startActivity(LoginActivity.createIntent(this@BaseActivity))
                b.dismiss()
            }

            override fun onSignUpClicked() {
                (context as HotDealsApplication).userId = nonLoginManager.getPendingLink()
                nonLoginManager.setPendingLink(null)
                startActivity(LoginActivity.createIntent(this@BaseActivity, true))
                b.dismiss()
            }

            override fun onDismissed() {}
        })
        b.show(supportFragmentManager, b.getTag())
    }

    protected fun showSnackBar(view: View, messsage: String) {
        Snackbar.make(view, messsage, Snackbar.LENGTH_SHORT)
            .show()
    }
}
