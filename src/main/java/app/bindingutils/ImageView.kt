/*
 * Loads remote images into ImageViews with Glide after turning each url into an absolute image
 * url. loadImage applies optional placeholder, error drawable and circle crop and swallows
 * load-setup exceptions. loadImageWithDominantColor loads a bitmap, shows it, then paints the
 * view's background with the palette's dominant color.
 */
package app.bindingutils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.palette.graphics.Palette
import timber.log.Timber as Logger
import app.target.ImageListener
import com.bumptech.glide.request.transition.Transition as ImageTransition
import com.bumptech.glide.Glide

/**
 * JvmOverloads generates Java overloads for the default arguments.
 */
@JvmOverloads
fun ImageView.loadImage(
    url: String?,
    placeholder: Drawable? = null,
    error: Drawable? = null,
    isHalfHeight: Boolean = false,
    isHalfWidth: Boolean = false,
    circleCrop: Boolean = false
) {
    val imageUrl = url?.toAbsoluteImageUrl()

    Logger.d("Loading Image $imageUrl")
    try {
        // The circle crop branch only changes the request's transformation; placeholder and error
        // apply either way.
        val request = Glide.with(context).load(imageUrl).placeholder(placeholder).error(error)
        (if (circleCrop) request.circleCrop() else request).into(this)
    } catch (runtimeException: Exception) {
        runtimeException.message
    }
}

/**
 * Background color is set only after the bitmap is shown and the palette is ready.
 */
fun ImageView.loadImageWithDominantColor(imageUrl: String) {
    Glide.with(this)
        .asBitmap()
        .load(imageUrl.toAbsoluteImageUrl())
        .into(object : ImageListener<Bitmap> {

            override fun onLoadCleared(placeholder: Drawable?) {}

            override fun onResourceReady(resource: Bitmap, transition: ImageTransition<in Bitmap>?) {
                setImageBitmap(resource)
                // Palette generation runs asynchronously and calls back with the palette, which
                // may be null.
                Palette.from(resource).generate { palette ->
                    setBackgroundFromPalette(this@loadImageWithDominantColor, palette)
                }
            }
        })
}

/**
 * A null palette leaves the background untouched; with no dominant color, getDominantColor returns
 * 0 (fully transparent).
 */
private fun setBackgroundFromPalette(imageView: ImageView, palette: Palette?) {
    palette?.let { imageView.setBackgroundColor(it.getDominantColor(0)) }
}
