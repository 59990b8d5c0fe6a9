/*
 * Shows a feedback form whose labels, hints and the three feedback-type options come from CMS
 * strings, and prefills the e-mail field from the signed-in user. The send button maps the spinner
 * position to a FeedBackType and passes the form to FeedBackViewModel. The fragment then observes
 * the view model's loading, success and errorMessage streams to show a loading dialog, a success
 * dialog or a snackbar. The loading and success dialogs share the single mDialog slot, so
 * whichever was shown last is the one later dismissed. Closing the success dialog also closes the
 * fragment.
 */
package feedback

import android.view.View
import android.widget.ArrayAdapter
import androidx.fragment.app.viewModels
import app.bindingutils.getCmsString
import app.bindingutils.showInfoDialog
import app.bindingutils.showLoadingDialog
import app.bindingutils.showSnackbar
import app.databinding.SettingsFormBinding
import com.torrorix.hotdeals.R.layout as LayoutIds
import app.user.UserSession
import com.torrorix.hotdeals.core.model.model.FeedBackType
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.viewModel.FeedBackViewModel
import com.torrorix.hotdeals.viewModel.UserViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FeedBackFragment : BaseFragment<SettingsFormBinding>() {

    override fun getContentLayoutResId(): Int = LayoutIds.bottom_sheet_feedback

    @Inject
    lateinit var userManager: UserSession

    override fun getPageManager(): PageManager {
        return pageManager
    }

    private val feedBackViewModel : FeedBackViewModel by viewModels<FeedBackViewModel>()
    private val userViewModel : UserViewModel by viewModels<UserViewModel>()

    /**
     * Overwritten from the spinner on every send, so the SUGGESTION default only holds until the
     * first click.
     */
    private var selectedType: FeedBackType = FeedBackType.SUGGESTION

    companion object {
        const val CMSKEY_FEEDBACK_TITLE_MAIN = "feedback.title.main"
        const val CMSKEY_FEEDBACK_TITLE_SUGGESTION = "feedback.title.suggestion"
        const val CMSKEY_FEEDBACK_TITLE_COMPLIANT = "feedback.title.compliant"
        const val CMSKEY_FEEDBACK_TITLE_COOPERATION = "feedback.title.cooperation"
        const val CMSKEY_FEEDBACK_HINT_EMAIL = "feedback.hint.email"
        const val CMSKEY_FEEDBACK_HINT_TITLE = "feedback.hint.title"
        const val CMSKEY_FEEDBACK_HINT_DESCRIPTION = "feedback.hint.description"
        const val CMSKEY_FEEDBACK_TITLE_BUTTON_SEND = "feedback.title.button.send"
        const val CMSKEY_FEEDBACK_MESSAGE_SAVE_SUCCESS = "feedback.message.save.success"
        const val CMSKEY_FEEDBACK_MESSAGE_SAVE_FAIL = "feedback.message.save.fail"
        const val CMSKEY_FEEDBACK_ERROR_SHORT_TITLE = "feedback.error.short.title"
        const val CMSKEY_FEEDBACK_MIN_LENGTH_TITLE = "feedback.min.length.title"
        const val CMSKEY_FEEDBACK_MIN_LENGTH_DESCRIPTION = "feedback.min.length.description"
        const val CMSKEY_FEEDBACK_ERROR_SHORT_DESCRIPTION = "feedback.error.short.description"
        private const val DEFAULT_MIN_LENGTH_TITLE = 3
        private const val DEFAULT_MIN_LENGTH_DESCRIPTION = 5
        private val pageManager = PageManager.FEEDBACKPAGEMANAGER
        /**
         * Order must match the options array built in populateUI, because the spinner position
         * indexes this array.
         */
        private val FEEDBACK_TYPES = arrayOf(FeedBackType.SUGGESTION, FeedBackType.COMPLIANT, FeedBackType.COOPERATION)

        val defaultPageManager = pageManager
        val minLengthTitle = DEFAULT_MIN_LENGTH_TITLE
        val minLengthDescription = DEFAULT_MIN_LENGTH_DESCRIPTION

    }

    private fun onSendClicked(
            binding: SettingsFormBinding,
            view: View
    ) {
        // Spinner position picks the type by index: position 1 shows the complaint label and
        // yields FeedBackType.COMPLIANT.
        selectedType = FEEDBACK_TYPES[binding.spinner.selectedItemPosition]

        // The inputs are read by their role: firstInput is the description, thirdInput the title
        // and secondInput the e-mail, matching the hints set in populateUI.
        feedBackViewModel.submitFeedBack(
                type = selectedType,
                description = binding.firstInput.text.toString(),
                title = binding.thirdInput.text.toString(),
                email = binding.secondInput.text.toString()
        )
    }



    /**
     * Passed as the close callback of the success dialog; it dismisses that dialog and then the
     * fragment itself.
     */
    private fun onInfoDialogClosed(view: View) {
        mDialog?.dismiss()
        dismiss()
    }


    override fun populateUI(rootView: View) {

        val options = arrayOf(
                getCmsString(CMSKEY_FEEDBACK_TITLE_SUGGESTION),
                getCmsString(CMSKEY_FEEDBACK_TITLE_COMPLIANT),
                getCmsString(CMSKEY_FEEDBACK_TITLE_COOPERATION)
        )

        // The adapter is only built while a context is attached; otherwise the spinner keeps no
        // options.
        context?.let { nonNullContext ->
            val spinnerAdapter = ArrayAdapter(
                    nonNullContext,
                    android.R.layout.simple_spinner_item,
                    options
            )
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            val feedbackSpinner = mBinding?.spinner
            feedbackSpinner?.adapter = spinnerAdapter
        }


        mBinding?.let {binding->
            binding.titleText.text = getCmsString(CMSKEY_FEEDBACK_TITLE_MAIN)
            binding.secondInputLayout.hint = getCmsString(CMSKEY_FEEDBACK_HINT_EMAIL)
            binding.thirdInputLayout.hint = getCmsString(CMSKEY_FEEDBACK_HINT_TITLE)
            binding.firstInputLayout.hint = getCmsString(CMSKEY_FEEDBACK_HINT_DESCRIPTION)
            binding.actionButton.text = getCmsString(CMSKEY_FEEDBACK_TITLE_BUTTON_SEND)

            // Every emitted user with a non-null e-mail overwrites whatever is in the e-mail
            // field.
            userManager.getUser().observe(this) { userDto ->
                if (userDto != null) {
                    // Prefill the e-mail field with the signed-in user's address
                    userDto.email?.let{
                        binding.secondInput.setText(it)
                    }

                }
            }
            binding.actionButton.setOnClickListener { view: View ->
                onSendClicked(binding, view)
            }
        }


        // Null values are ignored. True stores a new loading dialog in mDialog, and false
        // dismisses whatever mDialog currently holds.
        feedBackViewModel.loading.observe(this) { isLoading ->
            isLoading?.let {
                if (isLoading) {
                    mDialog = context?.showLoadingDialog()
                } else {
                    mDialog?.dismiss()
                }
            }
        }

        // Only true shows the info dialog; false leaves the form open so the user can retry.
        feedBackViewModel.success.observe(this) { isSuccess ->
            isSuccess?.let {
                if (isSuccess) {
                    mDialog = context?.showInfoDialog(
                            null,
                            getCmsString(CMSKEY_FEEDBACK_MESSAGE_SAVE_SUCCESS),
                            null,
                            ::onInfoDialogClosed
                    )
                }
            }
        }
        // Observe error message: show it in a snackbar
        feedBackViewModel.errorMessage.observe(this) { errorMsg ->
            errorMsg?.let { message ->
                mBinding?.let { binding ->
                    binding.rootCoordinator?.let {coordinatorLayout ->
                        context?.let {
                            // The snackbar is anchored to the coordinator; if the binding,
                            // coordinator or context is missing, the message is dropped silently.
                            it.showSnackbar(coordinatorLayout, message)
                        }
                    }
                }

            }
        }
    }
}
