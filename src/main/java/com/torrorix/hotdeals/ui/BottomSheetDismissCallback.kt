/*
 * Bottom-sheet callback that fades the sheet's confirmation content while it is dragged down and
 * dismisses the owning dialog once the sheet is hidden.
 */
package com.torrorix.hotdeals.ui

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.torrorix.hotdeals.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetDismissCallback(private val dialog: BottomSheetDialog) :
    BottomSheetBehavior.BottomSheetCallback() {

    /**
     * Below the collapsed position slideOffset runs from 0 down to -1 (hidden), so an offset of
     * -0.25 gives alpha 0.75; above it the content stays fully opaque.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Fade the content out while the sheet is dragged below its resting position
        bottomSheet.findViewById<ConstraintLayout>(R.id.ll_confirmation_content)?.setAlpha(if (slideOffset < 0.0f) 1 + slideOffset else 1f)
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dialog.dismiss()
        }
    }
}
