/*
 * A data-binding adapter loads a Lottie animation from a URL, prefixing relative paths with the
 * configured image server base, or plays the fallback resource when the URL is null or empty.
 */
package app.bindingutils

import android.webkit.URLUtil
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.databinding.BindingAdapter
import com.airbnb.lottie.LottieAnimationView
import com.torrorix.hotdeals.core.model.model.PageManager

@BindingAdapter(value = ["bind_lottie_url", "bind_lottie_fallback_resource"], requireAll = true)
fun LottieAnimationView.bindAnimation(url: String?, @RawRes @DrawableRes fallbackResource: Int?) {
    if (url.isNullOrEmpty()) {
        fallbackResource?.let { setAnimation(it) }
    } else {
        val animationUrl =
            if (!URLUtil.isValidUrl(url)) "image.server.url".getConfigString(PageManager.IMAGESETTINGSPAGEMANAGER) + url else url
        setAnimationFromUrl(animationUrl)
        // Lottie also uses this fallback if the remote animation fails to load.
        fallbackResource?.let { setFallbackResource(it) }
    }

}
