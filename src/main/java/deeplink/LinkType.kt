/*
 * Deep-link action kinds; fromName matches a host ignoring case, and any other host, such as a
 * screen name, becomes NATIVE.
 */
package deeplink

enum class LinkType {
    NATIVE,
    WEB,
    EXTWEB,
    EXTAPP,
    MARKET,
    SHAREAPP,
    SHAREREFCODE,
    INSTAGRAM,
    RATEAPP;
    companion object {
        fun fromName(value: String): LinkType {
            return values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: NATIVE
        }
    }
}
