/*
 * Fragment base that inflates getContentLayoutResId through data binding and ties the binding to
 * the view lifecycle; mBinding stays null until onCreateView runs.
 */
package com.torrorix.hotdeals.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class DataBindingDialogFragment<T : ViewDataBinding> : BaseFragment() {
    protected var mBinding: T? = null

    protected var mDialog: Dialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        mBinding = DataBindingUtil.inflate(
            inflater,
            getContentLayoutResId(),
            container,
            false
        )
        // With viewLifecycleOwner set, LiveData used in the layout updates only while this
        // fragment's view exists.
        mBinding?.lifecycleOwner = viewLifecycleOwner

        return mBinding?.root
    }
}
