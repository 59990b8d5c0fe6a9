/*
 * Measures the root prefix of a path string using the platform separator; hasRoot reports whether
 * that prefix is non-empty, which lets File.resolve keep rooted paths as they are.
 */
package util.io

import java.io.File

private fun getRootLength(s: String): Int {
    val separator = File.separatorChar

    val slash = s.indexOf(separator)
    if (slash == 0) {
        // With / as separator, //host/share/dir gives 13, //host/share gives its full length of
        // 12, and //host alone falls through to 1.
        if (s.length > 1 && s[1] == separator) {
            // UNC root
            val nextSlash = s.indexOf(separator, 2)
            if (nextSlash >= 0) {
                val nextNextSlash = s.indexOf(separator, nextSlash + 1)
                return if (nextNextSlash >= 0) nextNextSlash + 1 else s.length
            }
        }
        return 1
    }

    // Drive-style prefix: C:/x gives 3, and a bare C: with no separator gives its full length of 2
    // below.
    if (slash > 0 && s[slash - 1] == ':') {
        return slash + 1
    }

    if (slash == -1 && s.endsWith(':')) {
        return s.length
    }

    return 0
}

fun File.hasRoot(): Boolean {
    return getRootLength(path) > 0
}
