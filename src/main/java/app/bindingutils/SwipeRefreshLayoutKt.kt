/*
 * Sets a SwipeRefreshLayout's spinner to the single brand color, and skips this when there is no
 * context.
 */
package app.bindingutils

import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.torrorix.hotdeals.R.color as ColorIds

fun SwipeRefreshLayout.setBrandColors() {
    context?.let {
        setColorSchemeColors(
            ContextCompat.getColor(it, ColorIds.brandColor)
        )
    }
}
