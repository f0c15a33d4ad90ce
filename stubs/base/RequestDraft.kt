package base

import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Stand-in for OkHttp's request builder with its fields open (okhttp3.Request.Builder keeps them
 * internal): a request's parts while they are being changed. [unused] is the callers' flag.
 */
class RequestDraft(private val unused: Boolean) {
    @JvmField
    var url: HttpUrl? = null

    @JvmField
    var method: String = "GET"

    @JvmField
    var headers: Headers.Builder = Headers.Builder()

    @JvmField
    var body: RequestBody? = null

    @JvmField
    var tags: MutableMap<Any?, Any?> = LinkedHashMap()

    @Suppress("UNCHECKED_CAST")
    fun build(): Request {
        val builder = Request.Builder()
            .url(checkNotNull(url) { "url == null" })
            .headers(headers.build())
            .method(method, body)
        for ((type, tag) in tags) {
            builder.tag(type as Class<Any?>, tag)
        }
        return builder.build()
    }
}
