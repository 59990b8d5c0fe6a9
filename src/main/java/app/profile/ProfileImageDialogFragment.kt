/*
 * Lets the user choose between an avatar and a photo for the profile image. populateUI sets the
 * labels from CMS strings and wires the click handlers. A choice goes to the optional listener,
 * and the sheet then dismisses itself. Callers get an instance from newInstance and should call
 * setSelectListener before the user taps.
 */
package app.profile

import android.os.Bundle
import android.view.View
import app.bindingutils.getCmsString
import app.databinding.CardLayoutBindingBase
import com.torrorix.hotdeals.R.layout as LayoutIds
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.ui.DataBindingFragment

class ProfileImageDialogFragment : DataBindingFragment<CardLayoutBindingBase>() {
    interface SelectListener {
        fun onTypeSelected(type: SelectType)
    }

    enum class SelectType {
        AVATAR, PHOTO
    }

    /**
     * The listener lives only in this field, so it is not restored if the fragment is recreated.
     * While it is null, taps just dismiss the sheet.
     */
    private var selectListener: SelectListener? = null

    override fun getContentLayoutResId() = LayoutIds.profile_image_select_type_bottom_sheet

    override fun getPageManager() = PageManager.PROFILEPAGEMANAGER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun populateUI(rootView: View) {
        mBinding?.rightLabel?.text =
            getCmsString("profile.image.selecttype.title")
        mBinding?.leftLabel?.text =
            getCmsString("profile.image.selecttype.title.avatar")
        mBinding?.centerLabel?.text =
            getCmsString("profile.image.selecttype.title.photo")

        // The center container picks photo and the left container picks avatar. The center icon
        // only dismisses.
        mBinding?.centerContainer?.setOnClickListener(::onPhotoClicked)
        mBinding?.leftContainer?.setOnClickListener(::onAvatarClicked)
        mBinding?.centerIcon?.setOnClickListener(::onCancelClicked)
    }

    fun setSelectListener(selectListener: SelectListener) {
        this.selectListener = selectListener
    }

    /**
     * The listener is notified before dismiss, so it still runs while the fragment is attached.
     */
    private fun onPhotoClicked(view: View) {
        selectListener?.onTypeSelected(SelectType.PHOTO)
        dismiss()
    }

    private fun onAvatarClicked(view: View) {
        selectListener?.onTypeSelected(SelectType.AVATAR)
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    companion object {
        fun newInstance(): ProfileImageDialogFragment {
            return ProfileImageDialogFragment()
        }
    }
}
