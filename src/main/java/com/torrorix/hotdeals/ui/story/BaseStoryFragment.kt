/*
 * Gives story pages a data-binding view tied to the view lifecycle. onCreateView inflates the
 * subclass's layout, and onDestroyView drops the binding.
 */
package com.torrorix.hotdeals.ui.story

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.torrorix.hotdeals.ui.BaseFragment

/**
 * Story page base: inflates the content layout through data binding into [mBinding].
 */
abstract class BaseStoryFragment<T : ViewDataBinding> : BaseFragment() {
    protected var mBinding: T? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, getContentLayoutResId(), container, false)
        // Using viewLifecycleOwner keeps the layout's LiveData observers from outliving the view.
        mBinding?.lifecycleOwner = viewLifecycleOwner
        return mBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the old view, which means mBinding is non-null
        // only while a view exists.
        mBinding = null
    }
}
