/*
 * Displays images loaded from a URL with Coil inside Compose. AppUrlImage draws a shimmerBrush
 * background until the load succeeds or fails, and shows the placeholder vector on error.
 * AppUrlImageWDominantColorBG builds one painter and, in a launched effect, runs the painter's
 * request again through its image loader. It then turns the result into a bitmap and sets the
 * background to the dominant Palette color.
 */
package app.ui.appbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.core.graphics.drawable.toBitmap
import androidx.palette.graphics.Palette
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

@Composable
fun AppUrlImage(
    modifier: Modifier,
    url: String?,
    contentScale: ContentScale = ContentScale.Crop,
    showShimmer: Boolean = true,
    contentDescription: String = "",
    placeholder: ImageVector = Icons.Default.Image,
) {
    // Because remember has no key, changing url later does not switch the shimmer back on.
    val shimmering = remember {
        mutableStateOf(showShimmer)
    }
    // The shimmer is a background on the image's own modifier, so it fills the image bounds until
    // a callback clears it.
    val shimmer =
        if (shimmering.value) modifier.background(shimmerBrush(true))
        else modifier
    val errorPainter = rememberVectorPainter(placeholder)
    AsyncImage(
        model = url,
        contentDescription = contentDescription,
        modifier = shimmer,
        error = errorPainter,
        onSuccess = { shimmering.value = false },
        onError = { shimmering.value = false },
        contentScale = contentScale,
    )
}

@Composable
fun AppUrlImageWDominantColorBG(
    modifier: Modifier,
    url: String?,
    contentScale: ContentScale = ContentScale.Fit,
) {
    val context = LocalContext.current
    // Hardware bitmaps can't be read by Palette, so load a software bitmap.
    val painter = rememberAsyncImagePainter(
        ImageRequest.Builder(context)
            .allowHardware(false)
            .data(url)
            .build(),
    )
    // Starts transparent, so no color shows until Palette has finished.
    val dominantColor = remember {
        mutableStateOf(Color.Transparent)
    }
    // The effect restarts only when the painter instance changes.
    LaunchedEffect(key1 = painter) {
        val executeResult = painter.imageLoader.execute(
            painter.request,
        )
        val drawable = executeResult.drawable
        // A failed load yields no drawable, which leaves the background transparent.
        drawable?.let {
            val bitmap = it.toBitmap(
                it.intrinsicWidth,
                it.intrinsicHeight,
            )
            bitmap?.let {
                // The argument 0 is the fallback color when Palette finds no dominant swatch,
                // which gives a fully transparent color.
                Palette.Builder(bitmap).generate().let { palette ->
                    dominantColor.value = Color(
                        palette.getDominantColor(0)
                    )
                }
            }
        }

    }
    Image(
        painter = painter,
        contentDescription = "",
        modifier = modifier.background(dominantColor.value),
        contentScale = contentScale,
    )
}
