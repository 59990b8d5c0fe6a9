/*
 * Turns each URL in the list into a new ImageListDialogItemFragment. The state adapter keeps only
 * nearby pages as live fragments and saves the state of the rest. Only the visible page is
 * resumed.
 */
package com.torrorix.hotdeals.util.imagePagerDialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ImageListDialogPagerAdapter(fragmentManager: FragmentManager, val imageList: List<String>) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return imageList.size
    }

    /**
     * Called only when no fragment is kept for this position, so a page can be rebuilt many times
     * during swiping.
     */
    override fun getItem(position: Int): Fragment {
        return ImageListDialogItemFragment.newInstance(
            imageList[position]
        )
    }
}
