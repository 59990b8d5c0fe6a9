package app.bindingutils

import android.view.View
import com.google.android.gms.ads.AdView

/**
 * Banner helpers shared by the screens that carry an ad view.
 */
object AdViewHelper {
    /** Hides the banner and frees its space. */
    fun hide(adView: AdView) {
        adView.visibility = View.GONE
    }
}
