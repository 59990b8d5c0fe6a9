/*
 * Lets a signed-in user edit their profile. It fills the form from the user held by UserSession,
 * saves a short bio or a first username through UserViewModel, and changes the profile image by
 * picking and cropping a photo or by choosing an avatar. A picked photo goes from the media picker
 * to UCrop, and the crop comes back in onActivityResult, where ProfileEditViewModel uploads it; a
 * chosen avatar URL goes to that view model directly. When imageUrlReadState emits a non-empty
 * URL, the activity writes it into the session user, and the getUser observers then redraw the
 * image and the form. Loading flags from both view models share the single mDialog slot.
 */
package com.torrorix.hotdeals.ui.myProfile.edit

import app.analytics.AnalyticsHub
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import avatar.select.AvatarSelectFragment
import app.bindingutils.getCmsInt
import app.bindingutils.getCmsText
import app.bindingutils.getConfigString
import app.bindingutils.gone
import app.bindingutils.loadImage
import app.bindingutils.visible
import app.bindingutils.showLoadingDialog
import app.bindingutils.showSingleFailDialog
import app.bindingutils.showSuccessDialog
import com.torrorix.hotdeals.ui.BaseDataBindingActivity
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.viewModel.UserViewModel
import com.yalantis.ucrop.UCrop
import app.databinding.UserSettingsBinding
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.profile.ProfileImageDialogFragment
import res.ColorIds
import res.DrawableIds
import res.LayoutIds
import res.ResourceStrings
import app.user.UserSession

class ProfileEditActivity : BaseDataBindingActivity() {
    @Inject
    lateinit var userManager: UserSession

    @Inject
    lateinit var analyticsManager: AnalyticsHub

    val profileViewModel by viewModels<ProfileEditViewModel>()
    val userViewModel by viewModels<UserViewModel>()

    /**
     * The launcher is created as a property initializer, so it is registered before the activity
     * starts, which registerForActivityResult requires. A null uri, from a cancelled pick, does
     * nothing.
     */
    val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let {
                // Each pick reuses one cache file with no suffix for UCrop to write the crop
                // into.
                val outputUri = Uri.fromFile(File(cacheDir, "cropped"))
                val options =
                    UCrop.Options().apply {
                        setToolbarColor(ResourcesCompat.getColor(resources, ColorIds.primary, theme))
                        setStatusBarColor(ResourcesCompat.getColor(resources, ColorIds.secondary, theme))
                        setToolbarTitle(getCmsText("profile.image.crop.title"))
                    }

                // UCrop is started with this activity as host, so its result arrives through
                // onActivityResult rather than through a launcher callback.
                UCrop
                    .of(it, outputUri)
                    .withOptions(options)
                    .start(this@ProfileEditActivity)
            }
        }

    override fun getContentViewLayoutResId() = LayoutIds.activity_profile_edit

    override fun getPageManager() = PageManager.PROFILEPAGEMANAGER

    override fun getScreenName(): String? = getString(ResourceStrings.profileEditScreenName)

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, ProfileEditActivity::class.java)
    }

    override fun populateUI(savedInstanceState: Bundle?) {
        // Clearing these before the observers attach means a value set earlier does not fire the
        // success snackbar as soon as observation begins.
        userViewModel.success.value = null
        userViewModel.error.value = null
        (mBinding as? UserSettingsBinding)?.apply {
            nameLayout.hint = getCmsText("profile.hint.email")
            phoneLayout.hint = getCmsText("profile.hint.username")
            emailLayout.hint = getCmsText("profile.hint.shortdescription")
            bioLayout.hint = getCmsText("profile.hint.refcode")
            secondButton.text = getCmsText("profile.title.button.save.username")
            firstButton.text = getCmsText("profile.title.button.shortdescription")
            toolbar.setNavigationOnClickListener(::onBackClicked)
        }
        // Giving the binding a lifecycle owner lets LiveData used in the layout's expressions
        // update while this activity is active.
        mBinding?.setLifecycleOwner(this)

        // Only true shows the snackbar; null and false are ignored.
        userViewModel.success.observe(this) {
            if (it == true) {
                showSnackBarMessage(getCmsText("profile.image.success.updated"))
            }
        }
        // Observe ViewModel
        profileViewModel.messageLiveData.observe(this) {
            showSuccessDialog()
        }

        profileViewModel.errorLiveData.observe(this) {
            showSingleFailDialog(description = it)
        }

        profileViewModel.loadingLiveData.observe(this) { isLoading ->
            showLoading(isLoading)
        }

        // This observer only redraws the cover image. A null user still calls loadImage, with a
        // null url and the placeholder drawable.
        userManager.getUser().observe(this) { user ->
            (mBinding as? UserSettingsBinding)?.apply {
                coverImage.loadImage(
                    url = user?.image,
                    placeholder = resources.getDrawable(DrawableIds.profilePlaceholder),
                    circleCrop = true,
                )
            }
        }
        // repeatOnLifecycle collects only while the activity is at least STARTED and restarts the
        // collection each time it returns to that state.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                profileViewModel.imageUrlReadState.collect { url ->
                    if (url?.isNotEmpty() == true) {
                        val user = userManager.getUser().value
                        user?.image = url
                        userManager.setMutableUser(user)
                    }
                }
            }
        }
        // Runs again on every change to the session user, including the image update above, so the
        // inputs are reset to the stored values each time.
        userManager.getUser().observe(this) { user ->
            user?.let {
                (mBinding as? UserSettingsBinding)?.apply {
                    this.user = user
                    // Preload existing values
                    nameInput.setText(user.email)
                    // The field filled with the email is shown read-only.
                    nameInput.isEnabled = false

                    bioInput.setText(user.refCode)
                    emailInput.setText(user.shortBio)

                    // The username input stays editable, with its save button, only while the
                    // username is empty; once it is set, the input is locked and the button
                    // hidden.
                    if (TextUtils.isEmpty(user.username)) {
                        // No username yet, show the save button
                        secondButton.setVisibility(View.VISIBLE)
                    } else {
                        // Username already set, show it and lock it
                        phoneInput.setText(user.username)
                        secondButton.setVisibility(View.GONE)
                        phoneInput.isEnabled = false
                    }
                    // A verified address needs no email; the button shows only while unverified.
                    if (user.emailVerified == true) {
                        buttonSendVerifyEmailaddressEmail.gone()
                    } else {
                        buttonSendVerifyEmailaddressEmail.visible()
                        buttonSendVerifyEmailaddressEmail.text =
                            getCmsText("profile.button.title.sendverifyemailaddressemail")
                        buttonSendVerifyEmailaddressEmail.setOnClickListener {
                            profileViewModel.sendVerificationEmail()
                        }
                    }
                    // Tapping this field passes this activity and a link built from the user's
                    // refCode to deepLinkRedirectUtil.
                    bioInput.setOnClickListener {
                        deepLinkRedirectUtil
                            .handleDeepLink(
                                this@ProfileEditActivity,
                                deepLinkRedirectUtil.buildShareRefCodeUrl(user.refCode),
                            )
                    }
                }
            }
        }

        userViewModel.loading.observe(this) { isLoading ->
            showLoading(isLoading)
        }

        // Only true hides the username save button; false or null leaves it as it is.
        userViewModel.accountUpdated.observe(this) { success ->
            success?.let {
                if (it) {
                    (mBinding as? UserSettingsBinding)?.apply {
                        secondButton.setVisibility(View.GONE)
                    }
                }
            }
        }
        (mBinding as? UserSettingsBinding)?.firstButton?.setOnClickListener(::onSaveShortBioClicked)

        (mBinding as? UserSettingsBinding)?.secondButton?.setOnClickListener(::onSaveUsernameClicked)

        (mBinding as? UserSettingsBinding)?.cameraIcon?.setOnClickListener(::onImageOptionsClicked)
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onSaveShortBioClicked(view: View) {
        val shortBio = (mBinding as? UserSettingsBinding)?.emailInput?.text
        userViewModel.updateShortBio(shortBio.toString())
    }

    private fun onSaveUsernameClicked(view: View) {
        val binding = mBinding as? UserSettingsBinding
        // The old error is cleared first so it does not linger after a valid entry.
        binding?.phoneLayout?.error = null
        // The minimum length is read from the signup page's CMS config, defaulting to 4. With that
        // default, "abc" (length 3) shows the error and returns without calling the view model,
        // while "abcd" passes.
        val minPassword =
            getCmsInt(
                "signup.min.length.username",
                4,
                PageManager.SIGNUPPAGEMANAGER,
            )
        // Without a binding, the username is empty and fails the check whenever the minimum is
        // above zero.
        val username = binding?.phoneInput?.text ?: ""
        if (username.length < minPassword) {
            binding?.phoneLayout?.error =
                getCmsText(
                    "signup.initialError.input.username",
                    PageManager.SIGNUPPAGEMANAGER,
                )
            return
        }
        userViewModel.updateUsername(username.toString())
    }

    private fun onImageOptionsClicked(view: View) {
        val fragment = ProfileImageDialogFragment.newInstance()
        fragment.setSelectListener(
            object : ProfileImageDialogFragment.SelectListener {
                override fun onTypeSelected(type: ProfileImageDialogFragment.SelectType) {
                    // PHOTO opens the system picker limited to images, whose result feeds the crop
                    // flow. AVATAR opens the avatar list. Any other type is ignored.
                    when (type) {
                        ProfileImageDialogFragment.SelectType.PHOTO -> {
                            imagePickerLauncher.launch(
                                PickVisualMediaRequest(
                                    ActivityResultContracts.PickVisualMedia.ImageOnly,
                                ),
                            )
                        }

                        ProfileImageDialogFragment.SelectType.AVATAR -> {
                            showAvatarPicker()
                        }

                        else -> {}
                    }
                }
            },
        )
        fragment.show(supportFragmentManager, "javaClass")
    }

    private fun showLoading(isLoading: Boolean?) {
        // Any open dialog is dismissed first, so repeated true values from either view model
        // replace the loading dialog instead of stacking dialogs; null only dismisses.
        mDialog?.dismiss()
        if (isLoading == true) {
            mDialog = showLoadingDialog()
        } else if (isLoading == false) {
            mDialog?.dismiss()
        }
    }

    private fun showAvatarPicker() {
        val fragment = AvatarSelectFragment.newInstance()
        fragment.setOnImageSelectedListener(
            object : AvatarSelectFragment.OnImageSelectedListener {
                override fun onImageSelected(imageUrl: String) {
                    // An avatar URL skips cropping and upload and is sent straight to
                    // updateImageUrl.
                    submitAvatarUrl(imageUrl)
                }
            },
        )
        fragment.show(supportFragmentManager, "javaClass")
    }

    private fun submitAvatarUrl(imageUrl: String) {
        profileViewModel.updateImageUrl(imageUrl)
    }

    private fun showSnackBarMessage(message: String?) {
        if (mBinding == null) return
        (mBinding as? UserSettingsBinding)
            ?.apply {
                // The snackbar is anchored to coverImage; a null message shows nothing.
                message?.let { showSnackBar(coverImage, it) }
            }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful crop is uploaded, as a File built from the path of UCrop's output URI.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            val resultUri = UCrop.getOutput(data!!)
            resultUri?.let {
                profileViewModel.uploadImage(File(it.path ?: ""))
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            showSnackBarMessage(UCrop.getError(data!!)?.message)
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked in onResume, so each return to the foreground logs a view, under a screen name
        // read from the analytics config.
        analyticsManager.trackScreenView(getConfigString("analytics.screen.profile.edit", PageManager.ANALYTICSPAGEMANAGER), "ProfileEditActivity")
    }
}
