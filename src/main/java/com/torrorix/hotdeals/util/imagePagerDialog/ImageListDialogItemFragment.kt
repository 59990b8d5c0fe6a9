/*
 * Shows one page of the image pager. It reads an image URL from its arguments and loads it into
 * the photo view. Depending on a CMS flag, it then either requests a banner ad under the image or
 * hides the ad view. The pager adapter builds each page through newInstance, and populateUI reads
 * the URL back from the arguments.
 */
package com.torrorix.hotdeals.util.imagePagerDialog

import android.os.Bundle
import android.view.View

import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.ui.BundleKeys
import com.torrorix.hotdeals.ui.DataBindingDialogFragment
import com.google.android.gms.ads.AdRequest

import app.databinding.AdPhotoBaseBinding

import app.bindingutils.AdViewHelper
import app.bindingutils.hasCmsFlag
import app.bindingutils.loadImageWithDominantColor

import com.torrorix.hotdeals.R

class ImageListDialogItemFragment : DataBindingDialogFragment<AdPhotoBaseBinding>() {

    /**
     * Evaluated once, when the fragment instance is constructed, so each page reads the flag when
     * it is created.
     */
    var showBottomBanner: Boolean = this.hasCmsFlag(
        "ads.imagelist.show.bottombanner",
        PageManager.GENERALPAGEMANAGER
    )

    override fun getContentLayoutResId(): Int {
        return R.layout.fragment_imagelistdialog_item_imagepager
    }


    override fun populateUI(rootView: View) {
        arguments?.let {
            // If the key is missing, the photo view is left empty.
            val imageUrl = it.getString(BundleKeys.imageUrlKey)
            imageUrl?.let {
                mBinding?.photoView?.loadImageWithDominantColor(it)
            }
        }
        if (showBottomBanner) {
            // Each page builds and loads its own request, so every page fragment that is created
            // fetches a separate ad.
            val adRequest = AdRequest.Builder().build()

            mBinding?.adView?.loadAd(adRequest)
        } else {
            mBinding?.adView?.let { AdViewHelper.hide(it) }
        }

    }

    companion object {
        fun newInstance(imageUrl: String): ImageListDialogItemFragment {
            val fragment = ImageListDialogItemFragment()
            fragment.arguments = Bundle().apply { putString(BundleKeys.imageUrlKey, imageUrl) }
            return fragment
        }

        const val CMS_KEY_ADD_DEAL_STEP1_BASIC_INFO_TITLE = "add.deal.step1.title.basicinfo"
    }

}
