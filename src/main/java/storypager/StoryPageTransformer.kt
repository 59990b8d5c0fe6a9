package storypager

import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Turns story groups like the faces of a cube while paging.
 */
class StoryPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.pivotX = if (position < 0f) page.width.toFloat() else 0f
        page.pivotY = page.height * 0.5f
        page.rotationY = if (position < -1f || position > 1f) 0f else 90f * position
    }
}
