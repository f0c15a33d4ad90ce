// Stand-in for the event transport's CCT backend (Firebase datatransport, not served here): the
// read timeout of its HTTP requests and the encoder that writes a batch as JSON.
package transport

import java.io.Writer

open class BatchBackend(
    @JvmField val readTimeout: Int,
    @JvmField val encoder: Encoder
) {
    /** Writes a batch of log events to the request body. */
    fun interface Encoder {
        fun encode(batch: Any, writer: Writer)
    }
}
