package com.torrorix.hotdeals.ui

import androidx.databinding.ViewDataBinding

/** A data-binding screen whose binding has the screen's own type [B]. */
abstract class DataBindingBaseActivity<B : ViewDataBinding> : BaseDataBindingActivity() {
    @Suppress("UNCHECKED_CAST")
    @get:JvmName("getTypedBinding")
    protected val mBinding: B?
        get() = getMBinding() as B?
}
