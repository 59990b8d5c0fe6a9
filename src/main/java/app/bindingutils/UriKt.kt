package app.bindingutils

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Base64

/**
 * A Uri extension function to convert uri into a base64 encoded png string if possible
 */
fun Uri.toBase64Png(
    /** needed to convert uri into image */
    contentResolver: ContentResolver
): String? {
    // Any failure, such as an unreadable uri, is logged and yields null rather than throwing.
    return try {
        val inputStream = contentResolver.openInputStream(this)
        val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
        if (bitmap != null) {
            val byteArrayOutputStream = ByteArrayOutputStream()
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
            val byteArray = byteArrayOutputStream.toByteArray()
            // java.util.Base64 exists only from API 26. android.util.Base64.DEFAULT inserts line
            // breaks, so the two branches can format output differently.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Base64.getEncoder().encodeToString(byteArray)
            } else {
                android.util.Base64.encodeToString(byteArray, android.util.Base64.DEFAULT)
            }
        } else {
            null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Reads the DATA column of the first row and returns null when the query yields no cursor or no row.
 */
fun Uri.getFilePath(contentResolver: ContentResolver): File? {
    val fileColumn = arrayOf(MediaStore.Images.Media.DATA)
    val cursor = contentResolver.query(this, fileColumn, null, null, null)
    return cursor?.use {
        val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        if (!cursor.moveToFirst()) return null
        val fileString = cursor.getString(columnIndex)

         File(fileString)
    }
}
