package com.torrorix.hotdeals.ui.myProfile

import android.view.View
import com.torrorix.hotdeals.ui.BaseFragment

/** Base of the profile tab, whose view is the ComposeView it builds in onCreateView. */
abstract class ProfileBaseFragment : BaseFragment() {
    override fun getContentLayoutResId() = 0

    override fun populateUI(rootView: View) {}
}
