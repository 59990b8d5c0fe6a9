/*
 * File path helpers: extension takes the text after the last dot, so archive.tar.gz gives gz and a
 * name without a dot gives empty, and resolve joins a relative path onto this one.
 */
package util.io

import java.io.File

val File.extension: String
    get() = name.substringAfterLast('.', "")

fun File.resolve(relative: File): File {
    if (relative.hasRoot()) {
        return relative
    }

    val baseName = toString()

    // A separator is added only when needed: with / as separator, base a and relative b give a/b,
    // base a/ also gives a/b, and an empty base gives b.
    if (baseName.isNotEmpty() && !baseName.endsWith(File.separatorChar)) {
        return File("$baseName${File.separatorChar}$relative")
    }

    return File("$baseName$relative")
}

fun File.resolveName(relative: String): File {
    return resolve(File(relative))
}
