/*
 * Cuts a string to at most value characters: "abcdef".truncate(3) gives "abc", and a string no
 * longer than value is returned as it is.
 */
package app.analytics

fun String.truncate(value: Int): String {
    if (this.length > value) {
        return this.substring(0, value)
    }
    return this
}
