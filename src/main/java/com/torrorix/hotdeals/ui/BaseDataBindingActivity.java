/*
 * Sets the activity's content through data binding in onCreate, ties the binding to this
 * activity's lifecycle, and then hands off to populateUI().
 */
package com.torrorix.hotdeals.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseDataBindingActivity extends BaseActivity {
    public static final int $stable = 8;

    private ViewDataBinding mBinding;

    /**
     * Restricted access to child activities, if necessary.
     */
    protected final ViewDataBinding getMBinding() {
        return mBinding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Init View
        mBinding = DataBindingUtil.setContentView(this, getContentViewLayoutResId());
        // Only a non-null binding gets this activity as lifecycle owner, which lets LiveData bound
        // in the layout follow the activity lifecycle.
        if (mBinding != null) {
            mBinding.setLifecycleOwner(this);
        }

        // Runs last, after the binding exists, so populateUI() can read it through getMBinding();
        // it receives the same saved state bundle.
        populateUI(savedInstanceState);
    }

    protected final void setMBinding(ViewDataBinding mBinding) {
        this.mBinding = mBinding;
    }
}
