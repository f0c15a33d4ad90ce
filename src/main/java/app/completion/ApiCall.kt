package app.completion

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.buffer

/**
 * Wraps a response body so reads add to bytesRead and fire onProgress. source() returns the same
 * wrapped stream on every call.
 */
class ApiCall(private val delegate: ResponseBody) : ResponseBody() {
    var onProgress: () -> Unit = UnitSupplier

    val contentLength = delegate.contentLength()

    @Volatile
    var cancelled: Boolean = false

    var bytesRead: Long = 0

    override fun contentType(): MediaType? = delegate.contentType()

    override fun contentLength(): Long = delegate.contentLength()

    // the delegate's source, wrapped so that reads are counted and reported
    private val bufferedSource = lazy {
        ProgressSource(delegate.source(), this).buffer()
    }

    override fun source(): BufferedSource = bufferedSource.value

    /** Set once the download's result was handled (ActionHandler kind 28). */
    @Volatile
    var completed: Boolean = false

    /** Where the service that runs this call comes from (ProvidersLambda kind 15 reads it). */
    var provider: javax.inject.Provider<*> = javax.inject.Provider<Any?> { null }
}
