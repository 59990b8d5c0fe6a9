package app.bindingutils

import android.view.View

/**
 * Click on a list child, with its adapter position.
 */
interface OnItemClickListener {
    fun onItemClick(position: Int, view: View)
}
