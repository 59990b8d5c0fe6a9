/*
 * Moshi adapter that reads and writes Date values as strings in the pattern from DateFormats. Both
 * directions share one SimpleDateFormat, which is guarded by a lock.
 */
package com.torrorix.hotdeals.core.network.di

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import dateformat.DateFormats
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MoshiDateAdapter : JsonAdapter<Date?>() {
    /**
     * Built once with the default locale when the adapter is created, then reused for both parsing
     * and formatting.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat(DateFormats.pattern(), Locale.getDefault())

    @FromJson
    override fun fromJson(reader: JsonReader): Date? {
        try {
            if (reader.peek() != JsonReader.Token.STRING) {
                // Skipping moves the reader past the value, so a number or null token becomes null
                // without breaking the surrounding object.
                reader.skipValue()
                return null
            }
            val text = reader.nextString()
            // SimpleDateFormat is not thread-safe
            return synchronized(dateFormat) { dateFormat.parse(text) }
        } catch (e: Exception) {
            // Unparseable text also yields null instead of failing the whole response.
            return null
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Date?) {
        // A null date writes an explicit null.
        if (value == null) {
            writer.nullValue()
            return
        }
        // SimpleDateFormat is not thread-safe
        synchronized(dateFormat) { writer.value(dateFormat.format(value)) }
    }
}
