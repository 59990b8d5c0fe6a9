/*
 * A RecyclerView item decoration that gives every item the same offsets, fixed at construction
 * from the given margins and orientation.
 */
package com.torrorix.hotdeals.util

import android.graphics.Rect
import android.view.View
import androidx.annotation.IntRange
import androidx.recyclerview.widget.RecyclerView

/**
 * Used to apply spacing to a view
 */
class SpacingDecoration(
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
    @IntRange(from = 0L, to = 1L) orientation: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Uses one spacing value for all four sides.
     */
    constructor(
        spacing: Int,
        @IntRange(from = 0L, to = 1L) orientation: Int = RecyclerView.VERTICAL
    ) :
        this(
            spacing, spacing, spacing, spacing, orientation
        )

    private val spacingRect: Rect = Rect()
    private var orientation = RecyclerView.VERTICAL

    init {
        this.orientation = orientation
        // Only the margins along the orientation's axis are kept. For example,
        // SpacingDecoration(8) gives Rect(0, 8, 0, 8), and with HORIZONTAL it gives Rect(8, 0, 8,
        // 0). Any other orientation leaves all four offsets at zero.
        when (orientation) {
            RecyclerView.HORIZONTAL -> spacingRect[left, 0, right] =
                0
            RecyclerView.VERTICAL -> spacingRect[0, top, 0] =
                bottom
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.set(spacingRect)
    }

    companion object
}
