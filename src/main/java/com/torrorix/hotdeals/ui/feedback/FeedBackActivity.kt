/*
 * Shows a feedback form whose labels, hints and button text come from CMS and config lookups, with
 * a spinner of three feedback types and the email field prefilled from the user session. Pressing
 * send maps the spinner position to a FeedBackType and hands type, title, description and email to
 * FeedBackViewModel.submitFeedBack. The view model's loading, success and errorMessage LiveData
 * then drive one dialog slot, mDialog, shared by the loading and success dialogs, plus a snackbar
 * for errors. The companion object holds the helpers that reach into the activity's binding and
 * dialog fields.
 */
package com.torrorix.hotdeals.ui.feedback

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.compose.runtime.internal.StabilityInferred
import app.analytics.AnalyticsHub
import app.bindingutils.getCmsText
import app.bindingutils.getConfigString
import app.bindingutils.showLoadingDialog
import app.bindingutils.showSnackbar
import app.bindingutils.showSuccessDialog
import com.torrorix.hotdeals.core.model.model.FeedBackType
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.viewModel.FeedBackViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FormBaseBinding
import javax.inject.Inject
import com.torrorix.hotdeals.R.layout as LayoutIds
import app.user.UserSession

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class FeedBackActivity : FeedbackBaseActivity() {

    @Inject
    lateinit var userManager: UserSession

    @Inject
    lateinit var analyticsManager: AnalyticsHub

    val viewModel: FeedBackViewModel by viewModels()

    override fun getContentViewLayoutResId() = LayoutIds.activity_feedback

    override fun getPageManager() = PAGE_MANAGER

    /**
     * Holds the last submitted type; it is overwritten from the spinner on every send.
     */
    private var selectedType: FeedBackType = FeedBackType.SUGGESTION

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen logs another screen view.
        analyticsManager.trackScreenView(
            getConfigString("analytics.screen.feedback", PageManager.ANALYTICSPAGEMANAGER),
            "FeedBackActivity"
        )
    }

    override fun populateUI(savedInstanceState: Bundle?) {
        // If the binding is null the form setup below is skipped, but the LiveData observers are
        // still registered.
        val binding = mBinding as FormBaseBinding?

        binding?.let {
            // Order must match FEEDBACK_TYPES in the companion, because the spinner position
            // indexes that array; position 1 means COMPLIANT.
            val feedBackTypes = arrayOf(
                getCmsText("feedback.title.suggestion"),
                getCmsText("feedback.title.compliant"),
                getCmsText("feedback.title.cooperation")
            )

            it.toolbar.title = getConfigString("feedback.title.main", PAGE_MANAGER)
            it.toolbar.setNavigationOnClickListener { v -> onBackClicked(this, v) }

            // Binding names do not match the content: per these hints, passwordLayout holds the
            // email, nameLayout the title and emailLayout the description.
            it.passwordLayout.hint = getCmsText("feedback.hint.email")
            it.nameLayout.hint = getCmsText("feedback.hint.title")
            it.emailLayout.hint = getCmsText("feedback.hint.description")

            val adapter = ArrayAdapter(
                this, android.R.layout.simple_spinner_item, feedBackTypes
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            it.countrySpinner.adapter = adapter

            it.actionButton.let { button ->
                button.text = getCmsText("feedback.title.button.send")
                // `it` is the binding, passed so the send handler can read the spinner and inputs.
                button.setOnClickListener { v -> onSendClicked(this, it, v) }
            }
        }

        userManager.getUser().observe(this) { user ->
            user?.email?.let {
                // Each non-null email the user LiveData emits replaces the field's current text.
                getBinding(this)?.passwordInput?.setText(it)
            }
        }

        viewModel.loading.observe(this) { isLoading ->
            isLoading?.let {
                // The loading dialog is kept in mDialog so that a later false value can dismiss
                // it.
                if (it) setDialog(this, showLoadingDialog())
                else getDialog(this)?.dismiss()
            }
        }

        viewModel.success.observe(this) { success ->
            success?.let {
                if (it) {
                    // A false value does nothing; the success dialog takes the same mDialog slot,
                    // and its listener dismisses it and then closes the screen.
                    setDialog(this, showSuccessDialog(listener = {
                        getDialog(this)?.dismiss().also {
                            finish()
                        }
                    }))
                }
            }
        }

        // Null messages are ignored, and the snackbar is shown only when the coordinator layout
        // exists.
        viewModel.errorMessage.observe(this) {
            it?.let { error ->
                getBinding(this)?.coordinatorLayout?.let { coordinator ->
                    showSnackbar(coordinator, error)
                }
            }
        }
    }

    companion object Launcher {
        private val PAGE_MANAGER = PageManager.FEEDBACKPAGEMANAGER

        // Same order as the entries shown in the type spinner
        private val FEEDBACK_TYPES = arrayOf(
            FeedBackType.SUGGESTION,
            FeedBackType.COMPLIANT,
            FeedBackType.COOPERATION
        )

        private const val MIN_TITLE_LENGTH = 3
        private const val MIN_DESCRIPTION_LENGTH = 5

        fun createIntent(context: Context): Intent {
            return Intent(context, FeedBackActivity::class.java)
        }

        private fun onBackClicked(activity: FeedBackActivity, view: View) {
            activity.finish()
        }

        private fun onSendClicked(
            activity: FeedBackActivity,
            binding: FormBaseBinding,
            view: View?
        ) {
            // Spinner position is used directly as the index; position 2 gives COOPERATION.
            activity.selectedType = FEEDBACK_TYPES[binding.countrySpinner.selectedItemPosition]
            // Argument order is title (nameInput), description (emailInput), then email
            // (passwordInput).
            activity.viewModel.submitFeedBack(
                activity.selectedType,
                binding.nameInput.text.toString(),
                binding.emailInput.text.toString(),
                binding.passwordInput.text.toString()
            )
        }

        private fun getBinding(activity: FeedBackActivity): FormBaseBinding? =
            activity.mBinding as FormBaseBinding?

        private fun setDialog(activity: FeedBackActivity, dialog: Dialog?) {
            // One slot serves both loading and success dialogs, so setting one replaces the
            // reference to the other.
            activity.mDialog = dialog
        }

        private fun getDialog(activity: FeedBackActivity): Dialog? {
            return activity.mDialog
        }
    }
}
