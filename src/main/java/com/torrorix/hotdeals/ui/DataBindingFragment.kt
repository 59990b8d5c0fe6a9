package com.torrorix.hotdeals.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Inflates the content layout through data binding. Subclasses reach the binding through
 * mBinding, which is null before onCreateView.
 */
abstract class DataBindingFragment<T : ViewDataBinding> : BaseBottomSheetFragment() {
    protected var mBinding: T? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater,
            getContentLayoutResId(),
            container,
            false
        )
        // Tying the binding to the view lifecycle stops LiveData updates in the layout once the
        // view is destroyed.
        mBinding?.lifecycleOwner = viewLifecycleOwner
        return mBinding?.root
    }
}
