/*
 * Character-stream helpers: copyTo moves all of a Reader into a Writer in chunks of 8192 chars by
 * default and returns the count, and readText gathers everything into a String; neither one closes
 * a stream.
 */
package util.io

import java.io.Reader
import java.io.StringWriter
import java.io.Writer

fun Reader.copyTo(out: Writer, bufferSize: Int = 8u.times(1024u).toInt()): Long {

    var charsCopied: Long = 0
    val buffer = CharArray(bufferSize)
    var chars = read(buffer)
    // read returns -1 at end of input, which ends the loop; a read of zero chars writes nothing
    // and the loop goes on.
    while (chars >= 0) {
        out.write(buffer, 0, chars)
        charsCopied += chars
        chars = read(buffer)
    }
    return charsCopied
}

fun Reader.readText(): String {
    val buffer = StringWriter()
    copyTo(buffer)
    return buffer.toString()
}
