/*
 * Streams a file as an OkHttp request body, with an optional fixed length and media type.
 */
package app.callflow

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import app.sinks.StreamSource
import okio.Timeout
import java.io.File
import java.io.FileInputStream

class FileRequestBody(
    private val contentType: MediaType?,
    private val inputFile: File,
    private val contentLength: Long?
) : RequestBody() {
    override fun contentLength(): Long {
        // A given length is reported even if the file's size differs; null falls back to the size
        // on disk.
        return if (contentLength != null) {
            contentLength
        }
        else
        {
            inputFile.length()
        }
    }

    override fun contentType(): MediaType? = contentType

    override fun writeTo(sink: BufferedSink) {
        // Each call opens a fresh stream on the file, and `use` closes the source once everything
        // is written.
        StreamSource(FileInputStream(inputFile), 1, Timeout.NONE).use { source -> sink.writeAll(source) }
    }
}
