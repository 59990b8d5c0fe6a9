/*
 * Shows the same image pager as a full-screen activity instead of a bottom sheet, using the
 * dialog's argument keys as intent extras. newIntent packs a copy of the list and the start
 * position. The lazy properties unpack them the first time populateUI uses them. The window draws
 * edge to edge, and an insets listener moves the close arrow and the page indicator clear of the
 * system bars.
 */
package com.torrorix.hotdeals.util.imagePagerDialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

import com.torrorix.hotdeals.ui.DataBindingBaseActivity

import dagger.hilt.android.AndroidEntryPoint

import app.databinding.BannerBinding

import com.torrorix.hotdeals.R

@AndroidEntryPoint
class ImageListShowActivity : DataBindingBaseActivity<BannerBinding>() {
    companion object {

        fun newIntent(
            context: Context,
            imageList: List<String>,
            defaultPos: Int = 0
        ): Intent {
            val intent = Intent(context, ImageListShowActivity::class.java)
            intent.putExtra(ImageListDialog.BUNDLE_KEY_ITEM, ArrayList(imageList))
            intent.putExtra(ImageListDialog.BUNDLE_KEY_ITEM_DEFAULT_POS, defaultPos)
            return intent
        }
    }

    /**
     * A missing extra yields an empty list, so the pager shows zero pages rather than failing.
     */
    val imageList by lazy {
        if (intent.hasExtra(ImageListDialog.BUNDLE_KEY_ITEM)) {
            intent.getSerializableExtra(ImageListDialog.BUNDLE_KEY_ITEM) as List<String>
        } else {
            emptyList()
        }
    }
    /**
     * Falls back to the first page when the extra is absent.
     */
    val defaultPos by lazy {
        intent.getIntExtra(ImageListDialog.BUNDLE_KEY_ITEM_DEFAULT_POS, 0)
    }
    override fun getContentViewLayoutResId(): Int {
        return R.layout.bottom_sheet_image_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content draw behind the system bars; the insets listener in populateUI moves
        // the controls back into view.
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    override fun populateUI(savedInstanceState: Bundle?) {

        mBinding?.viewPager?.let {
            // Pages are owned by the activity's supportFragmentManager.
            it.setAdapter(ImageListDialogPagerAdapter(supportFragmentManager, imageList))
            it.setCurrentItem(defaultPos)
        }
        mBinding?.arrow?.let {
            it.setOnClickListener {
                finish()
            }
        }

        // Keep the close button and the indicator clear of the system bars in edge-to-edge mode
        ViewCompat.setOnApplyWindowInsetsListener(mBinding!!.bannerRoot) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            mBinding?.arrow?.let {
                it.layoutParams = (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // The top margin is 1.5 times the top bar inset, multiplied before the integer
                    // division: an inset of 49 px gives 147 / 2 = 73 px.
                    topMargin = insets.top*3/2
                    rightMargin = insets.right
                }
            }
            mBinding?.pageIndicator?.let {
                it.layoutParams = (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = insets.bottom
                }
            }

            // Consuming the insets stops them from reaching child views, so only these margins
            // respond to the system bars.
            WindowInsetsCompat.CONSUMED
        }
    }
}
