/*
 * Classifies raw event type strings into one of three enum cases.
 */
package app.analytics.event

enum class AppEventType {
    MOBILE_APP_INSTALL, CUSTOM, OTHER;

    companion object {
        /**
         * Matching is exact and case-sensitive, and any unlisted string becomes OTHER.
         */
        fun fromRawValue(rawValue: String): AppEventType = when (rawValue) {
            "MOBILE_APP_INSTALL" -> MOBILE_APP_INSTALL
            "CUSTOM_APP_EVENTS" -> CUSTOM
            else -> OTHER
        }
    }
}
