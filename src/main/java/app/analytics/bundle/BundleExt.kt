/*
 * Copies map entries into a Bundle, choosing the put method by each value's runtime type.
 */
package app.analytics.bundle

import android.os.Bundle

fun Bundle.putAll(map: Map<String, Any?>) {
  for ((k, v) in map) {
    when (v) {
      is String -> {
        putString(k, v)
      }

      is Int -> {
        putInt(k, v)
      }

      is Long -> {
        putLong(k, v)
      }

      is Float -> {
        putFloat(k, v)
      }

      is Double -> {
        putDouble(k, v)
      }

      is Boolean -> {
        putBoolean(k, v)
      }

      else -> {
        // Null or unsupported values throw here, and entries copied before this one stay in the
        // Bundle.
        throw IllegalArgumentException("Cannot put type ${v?.javaClass} into a Bundle")
      }
    }
  }
}
