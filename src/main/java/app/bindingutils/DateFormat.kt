package app.bindingutils

import dateformat.DateFormats
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats this date with the app's date pattern and the device default locale.
 */
fun Date.formatDate(): String {
    // A new SimpleDateFormat is built per call, because the class is not thread-safe.
    val format = DateFormats.pattern()
    val sdf = SimpleDateFormat(format, Locale.getDefault())
    return sdf.format(this)
}
