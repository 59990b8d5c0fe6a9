/*
 * Screen where the signed-in user changes their password, or creates one when the account has
 * none. populateUI sets CMS texts and click handlers, clears the view model's success and error
 * values, then observes the user, loading, success and error LiveData to adjust the layout and
 * show dialogs. Both the button and the keyboard's done action go through submitChange, which
 * calls userViewModel.changePassword only after validateInput passes. The email, name and phone
 * fields of the shared settings layout hold the old, new and repeated password.
 */
package com.torrorix.hotdeals.ui.changePassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import app.analytics.AnalyticsHub
import app.bindingutils.getCmsText
import app.bindingutils.getConfigString
import app.bindingutils.hideKeyboard
import app.bindingutils.showInfoDialog
import app.bindingutils.showLoadingDialog
import app.bindingutils.showSnackbar
import app.bindingutils.showSuccessDialog
import app.databinding.SettingsBinding
import app.user.UserSession
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.viewModel.UserViewModel
import javax.inject.Inject
import resources.LayoutIds
import resources.ResourceStrings

class ChangePasswordActivity : ChangePasswordBaseActivity() {
    @Inject
    lateinit var userManager: UserSession
    @Inject
    lateinit var analyticsManager: AnalyticsHub
    val userViewModel: UserViewModel by viewModels()
    /**
     * Nullable cast, so every use is null-safe and does nothing when the binding is absent.
     */
    private val binding get() = getMBinding() as SettingsBinding?

    override fun getPageManager(): PageManager {
        return PageManager.CHANGEPASSWORDPAGEMANAGER
    }

    override fun getScreenName(): String {
        return getString(ResourceStrings.analytics_screen_change_password)
    }

    override fun getContentViewLayoutResId(): Int {
        return LayoutIds.activity_changepassword
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.trackScreenView(
            getConfigString("analytics.screen.change.password", PageManager.ANALYTICSPAGEMANAGER),
            ChangePasswordActivity::class.java.simpleName
        )
    }

    override fun populateUI(savedInstanceState: Bundle?) {
        binding?.apply {
            toolbar.apply {
                title = getCmsText("changepassword.title.main")

                setNavigationOnClickListener {
                    finish()
                }
            }
            emailLayout.hint = getCmsText("changepassword.hint.oldpass")
            nameLayout.hint = getCmsText("changepassword.hint.newpass")
            button.text = getCmsText("changepassword.title.button.change")
            phoneLayout.hint = getCmsText("changepassword.title.renewpass")
            button.setOnClickListener {
                submitChange()
            }
        }

        // Clearing these before observing keeps a value the view model already holds from being
        // delivered at once, which would open a dialog or finish the screen straight away.
        userViewModel.success.value = null
        userViewModel.error.value = null

        // Users without a password get a create-password title and no old-password field;
        // validateInput matches this by asking for the old password only when hasPassword is true.
        userManager.getUser().observe(this) { userDto: UserDto? ->
            if (userDto != null && !userDto.hasPassword) {
                binding?.run {
                    titleText.text = getCmsText("changepassword.title.createpass")
                    titleText.visibility = View.VISIBLE
                    emailLayout.visibility = View.GONE
                }
            }
        }

        userViewModel.loading.observe(this) { isLoading: Boolean? ->
            if (isLoading != null) {
                if (isLoading) {
                    // mDialog is also set by the error observer, so a later Loading(false)
                    // dismisses whichever dialog was stored last.
                    mDialog = showLoadingDialog()
                } else {
                    mDialog?.dismiss()
                }
            }
        }

        userViewModel.success.observe(this) { success: Boolean? ->

            if (success != null && success) {
                val currentUser = userManager.getUser().value
                // Marks the cached user locally so the screen treats the account as having a
                // password without reloading it.
                currentUser?.hasPassword = true
                val title = getCmsText("changepassword.success.popup.title")
                val description = getCmsText("changepassword.success.popup.description")
                val btn = getCmsText("changepassword.success.popup.button")
                showSuccessDialog(title, description, btn) { finish() }
            }
        }

        userViewModel.error.observe(this) { error: String? ->
            if (error != null) {
                mDialog = showInfoDialog(null, error, null) { mDialog?.dismiss() }
            }
        }

        // Only IME_ACTION_DONE on the repeat field submits; returning false leaves the editor's
        // default handling in place.
        binding?.phoneInput?.setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard()
                submitChange()
            }
            false
        }
    }

    private fun submitChange() {
        if (validateInput()) {
            // Passes the old and new password; the repeated password is used only in validation.
            userViewModel.changePassword(
                binding?.emailInput?.text.toString(),
                binding?.nameInput?.text.toString()
            )
        }
    }

    companion object IntentFactory {
        /**
         * Explicit intent for this activity; callers start it themselves.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, ChangePasswordActivity::class.java)
        }
    }

    /**
     * Checks run in order and stop at the first failure, each showing one snackbar anchored to the
     * button. For example, new "abc" and repeat "abd" pass both empty checks and fail on the
     * mismatch.
     */
    private fun validateInput(): Boolean {
        val oldPUs = binding?.emailInput?.text.toString()
        val newPUs = binding?.nameInput?.text.toString()
        val reNewPUs = binding?.phoneInput?.text.toString()
        val currentUser = userManager.getUser().value
        // While the user is not loaded yet, the old-password check is skipped entirely.
        if (currentUser != null) {
            if (currentUser.hasPassword && TextUtils.isEmpty(oldPUs)) {
                binding?.button?.let {
                    showSnackbar(it,
                        getCmsText("changepassword.error.empty.oldpass")
                    )
                }
                return false
            }
        }
        if (TextUtils.isEmpty(newPUs)) {
            binding?.button?.let {
                showSnackbar(it,
                    getCmsText("changepassword.error.empty.newpass")
                )
            }
            return false
        } else if (TextUtils.isEmpty(reNewPUs)) {
            binding?.button?.let {
                showSnackbar(it,
                    getCmsText("changepassword.error.empty.renewpass")
                )
            }
            return false
        } else if (newPUs != reNewPUs) {
            binding?.button?.let {
                showSnackbar(it,
                        getCmsText("changepassword.error.match.newpasses")
                )
            }
            return false
        }
        return true
    }
}
