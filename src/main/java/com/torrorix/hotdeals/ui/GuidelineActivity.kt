/*
 * Activity that only shows the guideline layout; BaseActivity sets it as the content view, and
 * populateUI adds nothing.
 */
package com.torrorix.hotdeals.ui

import android.os.Bundle

import com.torrorix.hotdeals.R

class GuidelineActivity : BaseActivity() {
    override fun getContentViewLayoutResId(): Int = R.layout.activity_guideline

    override fun populateUI(savedInstanceState: Bundle?) {

    }
}
