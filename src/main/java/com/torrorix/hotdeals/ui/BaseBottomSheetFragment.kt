/*
 * Base for the app's bottom sheets: subclasses supply a layout and fill it in populateUI.
 * onCreateDialog waits until the dialog is shown. It then sets the sheet's peek height from a 660
 * dp default and attaches BottomSheetDismissCallback, which fades the content and dismisses the
 * dialog once the sheet is hidden. onCreateView inflates the layout, and onViewCreated wires an
 * optional close icon before handing the view to populateUI.
 */
package com.torrorix.hotdeals.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.torrorix.hotdeals.R
import com.torrorix.hotdeals.app.config.toPx
import com.torrorix.hotdeals.core.model.model.PageManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Peek height in dp; it is converted with toPx before being set on the behavior.
     */
    private var peekHeightInDp: Int = 660

    protected abstract fun getContentLayoutResId(): Int

    protected abstract fun populateUI(rootView: View)
    open fun getPageManager() = PageManager.HOMEPAGEMANAGER
    protected fun getPeekHeightInDp() = peekHeightInDp

    open var mDialog: Dialog? = null

    private fun configureBottomSheet(bottomSheetDialog: BottomSheetDialog, di: DialogInterface) {
        // The sheet's container is looked up only once the dialog is shown, hence the call from
        // the show listener; if it is missing, nothing is configured.
        val bottomSheet =
            dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.peekHeight = getPeekHeightInDp().toPx()

            behavior.addBottomSheetCallback(BottomSheetDismissCallback(bottomSheetDialog))
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { di -> configureBottomSheet(dialog, di) }
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getContentLayoutResId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close icon is optional; layouts without iv_close get no close handling, and
        // populateUI still runs.
        val ivCloseButton = view.findViewById<ImageView>(R.id.iv_close)
        ivCloseButton?.let {
            it.setOnClickListener {
                onCloseClicked(it)
            }
        }
        populateUI(view)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }
}
