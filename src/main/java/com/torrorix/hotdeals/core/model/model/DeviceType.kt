/*
 * Lists the two device platforms and turns text into one of them.
 */
package com.torrorix.hotdeals.core.model.model

enum class DeviceType {
    IOS, ANDROID;

    companion object {
        fun getFromString(typeStr: String): DeviceType {
            // Anything other than a case-insensitive IOS, even an empty string, yields ANDROID.
            return if (typeStr.equals("IOS", ignoreCase = true)) {
                IOS
            } else {
                ANDROID
            }
        }
    }
}
