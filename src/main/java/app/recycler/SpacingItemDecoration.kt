/*
 * Adds fixed pixel offsets around items in a linear list, based on orientation. For example, with
 * spacing 8, horizontal items get 16 between neighbours (8 right plus 8 left) and no left offset
 * on the first item. Vertical items get 8 between neighbours, plus 8 above the first item. Any
 * other orientation value adds no offsets.
 */
package app.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int, private val orientation: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        when (orientation) {
            LinearLayoutManager.HORIZONTAL -> {
                outRect.right = spacing
                // If getChildAdapterPosition returns NO_POSITION (-1), the item gets no left
                // offset here, and in the vertical case no top offset.
                if (parent.getChildAdapterPosition(view) > 0) outRect.left = spacing
            }
            LinearLayoutManager.VERTICAL -> {
                outRect.bottom = spacing
                if (parent.getChildAdapterPosition(view) == 0) outRect.top = spacing
            }
        }
    }

}
