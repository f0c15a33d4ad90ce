package app.sinks

import java.io.InputStream
import okio.Buffer
import okio.Source
import okio.Timeout

/**
 * An Okio Source reading from [input] (a file being uploaded), in chunks of up to 8 KiB; [timeout]
 * is checked before each read. [kind] names the stream's use and changes nothing here.
 */
class StreamSource(private val input: InputStream, private val kind: Int, private val timeout: Timeout) : Source {

    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        if (byteCount == 0L) return 0L
        timeout.throwIfReached()
        val bytes = ByteArray(minOf(byteCount, 8192L).toInt())
        val read = input.read(bytes)
        if (read == -1) return -1L
        sink.write(bytes, 0, read)
        return read.toLong()
    }

    override fun timeout(): Timeout = timeout

    override fun close() = input.close()
}
