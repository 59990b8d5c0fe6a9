/*
 * Encodes the bitmap as PNG bytes in memory; PNG ignores quality 90.
 */
package app.bitmap

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

fun Bitmap.toPngBytes(): ByteArray {
    val stream = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.PNG, 90, stream)
    return stream.toByteArray()
}
