package app.recycler

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * The theme's list divider between items, across the scroll direction.
 */
class DividerDecoration(context: Context, isVertical: Boolean) :
    DividerItemDecoration(context, if (isVertical) VERTICAL else HORIZONTAL)
