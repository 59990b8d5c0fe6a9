/*
 * Shows a list of image URLs as a swipeable pager inside a bottom sheet that fills the screen
 * height. newInstance stores a copy of the list and a start index in the arguments. onViewCreated
 * reads them back, attaches an ImageListDialogPagerAdapter and jumps to that index. The show
 * listener set in onCreateDialog finds the sheet container, sets its peek height to the screen
 * height, and registers a callback that dismisses the dialog when the sheet is hidden and fades
 * the content while it is dragged. onStart expands the sheet through mBehavior, which is only
 * assigned inside that show listener, so the expand does nothing while mBehavior is still null.
 */
package com.torrorix.hotdeals.util.imagePagerDialog

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.torrorix.hotdeals.view.story.FixedViewPager as DealViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import com.torrorix.hotdeals.R

class ImageListDialog : BottomSheetDialogFragment() {

    /**
     * The sheet container, looked up by the Material design_bottom_sheet id once the dialog has
     * shown; it stays null before that.
     */
    var bottomSheet: FrameLayout? = null
    /**
     * Behavior of bottomSheet, written in the show listener and read in onStart.
     */
    var mBehavior: BottomSheetBehavior<View>? = null
    lateinit var constraintLayoutRoot: ConstraintLayout
    lateinit var viewPagerImages: DealViewPager
    lateinit var imageViewClose: ImageView
    /**
     * Filled from the arguments in onViewCreated; if it stays null, the pager gets no adapter.
     */
    var imageList: List<String>? = null
    /**
     * Index of the first page shown; stays 0 when the argument is absent.
     */
    var defaultPos = 0
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Runs only after the dialog is shown, which is when the sheet view can be found.
        dialog.setOnShowListener { _ ->
            bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let{
                mBehavior = BottomSheetBehavior.from(it)
                mBehavior?.let {
                    if (activity != null) {
                        // The peek height is the full physical display height from the system
                        // resources, so even the collapsed state covers the screen.
                        it.peekHeight = Resources.getSystem().displayMetrics.heightPixels
                    }
                    it.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            // Dragging the sheet fully down hides it; dismiss also removes the
                            // fragment.
                            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                                dismiss()
                            }
                        }

                        override fun onSlide(bottomSheet: View, slideOffset: Float) {
                            // Fade the content out while the sheet is dragged below its resting position
                            constraintLayoutRoot?.let {
                                // slideOffset runs from 0 down to -1 between collapsed and hidden,
                                // so -0.25 gives an alpha of 0.75 and the content is fully
                                // transparent when hidden; positive offsets keep it opaque.
                                it.alpha = if (slideOffset < 0){
                                    1+slideOffset
                                }else{
                                    1f
                                }
                            }
                        }
                    })
                }
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_image_list, container, false)
    }

    override fun onStart() {
        super.onStart()
        mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED

        if(activity != null) {
            // Stretches the root to the screen height so the pager fills the sheet; this relies on
            // onViewCreated having set constraintLayoutRoot.
            constraintLayoutRoot.layoutParams.height = Resources.getSystem().displayMetrics.heightPixels
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        constraintLayoutRoot = view.findViewById(R.id.constraintLayoutRoot)
        viewPagerImages = view.findViewById(R.id.viewPagerImages)
        imageViewClose = view.findViewById(R.id.imageViewClose)

        arguments?.let {
            if (it.containsKey(BUNDLE_KEY_ITEM)) {
                // Unchecked cast; newInstance and ImageListShowActivity both store an ArrayList of
                // strings under this key.
                imageList = it.getSerializable(BUNDLE_KEY_ITEM) as List<String>
            }
            if (it.containsKey(BUNDLE_KEY_ITEM_DEFAULT_POS)) {
                defaultPos = it.getInt(BUNDLE_KEY_ITEM_DEFAULT_POS)
            }
        }

        imageList?.let{
            // childFragmentManager makes the page fragments children of this dialog, so they go
            // away with it.
            viewPagerImages.setAdapter(ImageListDialogPagerAdapter(childFragmentManager, it))
            viewPagerImages.setCurrentItem(defaultPos)
        }

        imageViewClose.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        /**
         * The activity also uses these keys for its intent extras, so both screens read the same
         * payload.
         */
        val BUNDLE_KEY_ITEM = "bundle.key.item"
        val BUNDLE_KEY_ITEM_DEFAULT_POS = "bundle.key.defaulpos"


        fun newInstance(
            imageList: List<String>,
            defaultPos: Int = 0
        ): ImageListDialog {
            val bottomSheetDialogFragment = ImageListDialog()
            val bundle = Bundle()
            // Copied into an ArrayList because a Bundle needs a Serializable, and the copy does
            // not follow later changes to the caller's list.
            bundle.putSerializable(BUNDLE_KEY_ITEM, ArrayList(imageList))
            bundle.putInt(BUNDLE_KEY_ITEM_DEFAULT_POS, defaultPos)
            bottomSheetDialogFragment.arguments = bundle
            return bottomSheetDialogFragment
        }

    }

}
