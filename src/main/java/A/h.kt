package A

import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.RequestBody

/**
 * OkHttp's Request.Builder under the short name the upload and request steps (TaskSupplier kinds 3
 * and 4) build their requests with: D sets the URL from text, W holds a parsed URL (it wins when
 * set), x sets the method and body, k adds a header, p builds the request. [kind] is the call
 * site's number for an empty builder (7).
 */
class h(@JvmField val kind: Int) {

    private val builder = Request.Builder()

    @JvmField
    var W: HttpUrl? = null

    fun D(url: String): h = apply { builder.url(url) }

    fun x(method: String, body: RequestBody?): h = apply { builder.method(method, body) }

    fun k(name: String, value: String): h = apply { builder.addHeader(name, value) }

    fun p(): Request {
        W?.let { builder.url(it) }
        return builder.build()
    }
}
