package app.callflow

import okhttp3.MediaType as ContentType
import okhttp3.RequestBody as UploadBody
import okio.BufferedSink as DataSink
import app.sinks.StreamSource
import okio.Timeout as Timeouts
import java.io.File
import java.io.FileInputStream

class FileRequestBody(
    private val contentType: ContentType?,
    private val inputFile: File,
    private val contentLength: Long?
) : UploadBody() {
    /**
     * An explicit length wins; otherwise the file size is read when asked, so the file must not
     * change before upload.
     */
    override fun contentLength(): Long {
        return if (contentLength != null) {
            contentLength
        }
        else
        {
            inputFile.length()
        }
    }

    override fun contentType(): ContentType? = contentType

    override fun writeTo(sink: DataSink) {
        // The stream is closed by use even if writing fails.
        StreamSource(FileInputStream(inputFile), 1, Timeouts.NONE).use { source -> sink.writeAll(source) }
    }
}
