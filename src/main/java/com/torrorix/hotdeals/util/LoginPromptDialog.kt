/*
 * Shows a prompt for signing in or signing up and fills its texts from CMS strings. Each of its
 * three click targets dismisses the dialog and then tells the LoginPromptListener set through
 * setListener which choice was made.
 */
package com.torrorix.hotdeals.util

import android.os.Bundle
import android.view.View
import app.bindingutils.getCmsString
import app.databinding.ActionButtonsBinding
import resources.LayoutIds
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.ui.DataBindingFragment

/**
 * Custom Dialog Fragment for showing Login Prompt
 */
class LoginPromptDialog : DataBindingFragment<ActionButtonsBinding>() {

    companion object {

        fun newInstance(): LoginPromptDialog {
            val dialog = LoginPromptDialog().apply {
                // The arguments are an empty Bundle, since the dialog takes no parameters.
                this.arguments = Bundle().apply {
                }
            }
            return dialog
        }
    }

    /**
     * Optional; with no listener set, the clicks only dismiss the dialog.
     */
    private var dialogListener: LoginPromptListener? = null

    interface LoginPromptListener {
        fun onSignInClicked()
        fun onSignUpClicked()
        fun onDismissed()
    }

    fun setListener(dialogListener: LoginPromptListener?) {
        this.dialogListener = dialogListener
    }

    override fun getContentLayoutResId(): Int = LayoutIds.bottom_sheet_nonloginalert

    override fun getPageManager(): PageManager = PageManager.HOMEPAGEMANAGER

    override fun populateUI(rootView: View) {
        // Does nothing if the binding is not available.
        mBinding?.apply {
            // The description is fetched without a page manager argument, while both button labels
            // are looked up under LOGINPAGEMANAGER.
            countView.text = this@LoginPromptDialog.getCmsString("home.nonlogin.popup.description")

            likeButton.apply {
                text = this@LoginPromptDialog.getCmsString("login.tab.title.signin", PageManager.LOGINPAGEMANAGER)
                setOnClickListener { onSignInClick(it) }
            }

            shareButton.apply {
                text = this@LoginPromptDialog.getCmsString("login.tab.title.signup", PageManager.LOGINPAGEMANAGER)
                setOnClickListener { onSignUpClick(it) }
            }

            // Tapping the divider view acts as the dismiss action and reports onDismissed.
            divider.setOnClickListener { onDismissClick(it) }
        }
    }

    private fun onSignInClick(view: View) {
        // dismiss() is requested before the listener is called, so whatever the listener opens
        // follows the dialog's dismissal.
        dismiss()
        dialogListener?.onSignInClicked()
    }

    private fun onSignUpClick(view: View) {
        dismiss()
        dialogListener?.onSignUpClicked()
    }

    private fun onDismissClick(view: View) {
        dismiss()
        dialogListener?.onDismissed()
    }
}
