/*
 * Forwards reads from a source and first checks the ApiCall's cancelled flag. It then adds the
 * bytes read to the ApiCall's counter and invokes its progress callback.
 */
package app.completion

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import java.io.IOException

class ProgressSource(source: BufferedSource, private val response: ApiCall) : ForwardingSource(source) {
    override fun read(sink: Buffer, byteCount: Long): Long {
        if (response.cancelled) {
            throw IOException("Interrupted by the consumer")
        }
        val bytesRead = super.read(sink, byteCount)
        // End of stream (-1) adds nothing but still triggers the callback.
        response.bytesRead += if (bytesRead != -1L) bytesRead else 0L
        response.onProgress.invoke()

        return bytesRead
    }
}
