/*
 * Reads a Reader to its end into one string, copying chunks of up to DEFAULT_BUFFER_SIZE chars
 * until read returns -1.
 */
@file:JvmName("ReaderUtilsKt")

package app.util

import java.io.IOException
import java.io.Reader
import java.io.StringWriter

@Throws(IOException::class)
internal fun Reader.readAll(): String {
    val writer = StringWriter()
    val buffer = CharArray(DEFAULT_BUFFER_SIZE)
    var len: Int
    while ((read(buffer).also { len = it }) >= 0) {
        writer.write(buffer, 0, len)
    }
    return writer.toString()
}
