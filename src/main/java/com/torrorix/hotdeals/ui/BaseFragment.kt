/*
 * Gives fragments a shared base: onCreateView inflates the layout from getContentLayoutResId
 * without attaching it, and onViewCreated then passes the root view to populateUI. Subclasses
 * therefore only supply those two methods. onResume reports screenName to Firebase Analytics when
 * a subclass gives a non-null value. The class also offers helpers for deep-link routing through
 * the injected DeepLinkRouter, a single loading dialog, and snackbars shown through the host
 * BaseActivity.
 */
package com.torrorix.hotdeals.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.bindingutils.showLoadingDialog
import app.bindingutils.showSnackbar
import com.torrorix.hotdeals.core.HotDealsApplication
import com.torrorix.hotdeals.core.model.extensions.ifNotNull
import com.torrorix.hotdeals.core.model.model.PageManager
import app.config.NonLoginManager
import deeplink.DeepLinkRouter
import javax.inject.Inject

/**
 * That class will include base functionality
 */
abstract class BaseFragment : HiltBaseFragment() {

    @Inject
    lateinit var deepLinkRedirectUtil: DeepLinkRouter

    @Inject
    lateinit var nonLoginManager: NonLoginManager

    /**
     * Holds the dialog created by setLoading, so a later call can dismiss it before showing
     * another one.
     */
    protected var loadingDialog: Dialog? = null

    /**
     * Defaults to the homepage manager; subclasses override this to use a different PageManager.
     */
    open fun getPageManager(): PageManager = PageManager.HOMEPAGEMANAGER

    open val fragmentTag: String
        get() = this.javaClass.simpleName

    companion object {
        private const val BUNDLE_KEY_ITEM: String = "bundle.key.item"


        fun getBundleKeyItem(): String {
            return BUNDLE_KEY_ITEM
        }
    }

    @LayoutRes
    protected abstract fun getContentLayoutResId(): Int

    protected open val screenName: String?
        get() = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getContentLayoutResId(), container, false)
    }

    override fun onResume() {
        super.onResume()
        // Nothing is logged when screenName is null, which is the default, or when the fragment
        // has no activity.
        screenName?.let { screen ->
            activity?.let { act ->
                HotDealsApplication.instance.firebaseAnalytics?.setCurrentScreen(
                    act,
                    screen,
                    null
                )
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateUI(view)
    }

    protected abstract fun populateUI(rootView: View)

    protected fun redirectDeeplink(deeplink: String?) {
        ifNotNull(activity, deeplink) { act, deep ->
            deepLinkRedirectUtil.handleDeepLink(
                act as BaseActivity,
                deep
            )
        }
    }

    /**
     * A null show or a missing context only dismisses the dialog. True dismisses any current
     * dialog before creating a new one. False dismisses the dialog but keeps the reference.
     */
    protected fun setLoading(show: Boolean?) {
        show?.let {
            this.context?.let {
                if (show) {
                    loadingDialog?.dismiss()
                    loadingDialog = it.showLoadingDialog()
                } else {
                    loadingDialog?.dismiss()
                }
            } ?: loadingDialog?.dismiss()
        } ?: loadingDialog?.dismiss()
    }

    protected fun showSnackBar(view: View, message: String) {
        (activity as BaseActivity).showSnackbar(
            view, message,
        )
    }
}
