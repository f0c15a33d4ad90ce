package V8

import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

// The short names the server probe (ActionSupplier kind 19) and the request transport
// (TaskSupplier kind 4) give OkHttp's URL builder, its path encoding and a byte-array body.

/**
 * OkHttp's URL builder: [i] sets the scheme, [c] the host, [f] (the function) the port, [a] builds;
 * [f] (the list) holds the path segments, already encoded. Made empty, or from [url] to change it.
 */
class o_2(url: HttpUrl? = null) {

    private var scheme: String = url?.scheme ?: "https"
    private var host: String = url?.host ?: ""
    private var port: Int = url?.port ?: -1
    private val query: String? = url?.encodedQuery
    private val fragment: String? = url?.encodedFragment

    @JvmField
    val f: MutableList<String> = url?.encodedPathSegments?.toMutableList() ?: mutableListOf("")

    fun i(scheme: String): o_2 = apply { this.scheme = scheme }

    fun c(host: String): o_2 = apply { this.host = host }

    fun f(port: Int): o_2 = apply { this.port = port }

    fun a(): HttpUrl {
        val builder = HttpUrl.Builder().scheme(scheme).host(host)
        if (port > 0) {
            builder.port(port)
        }
        builder.encodedPath("/" + f.joinToString("/"))
        if (query != null) {
            builder.encodedQuery(query)
        }
        if (fragment != null) {
            builder.encodedFragment(fragment)
        }
        return builder.build()
    }

    companion object {
        /** Whether [segment] stands for the parent directory (".." written plainly or encoded). */
        @JvmStatic
        fun d(segment: String): Boolean =
            segment == ".." || segment.equals("%2e.", ignoreCase = true) ||
                segment.equals(".%2e", ignoreCase = true) || segment.equals("%2e%2e", ignoreCase = true)
    }
}

/** A parsed server URL as the probe reads it: [d] the host, [e] the port, [f] the path segments, [f]() a builder from it. */
class UrlParts(@JvmField val url: HttpUrl) {
    @JvmField
    val d: String = url.host

    @JvmField
    val e: Int = url.port

    @JvmField
    val f: List<String> = url.pathSegments

    fun f(): o_2 = o_2(url)

    override fun toString(): String = url.toString()

    override fun equals(other: Any?): Boolean = other is UrlParts && other.url == url

    override fun hashCode(): Int = url.hashCode()
}

/** OkHttp's percent-encoding of URL parts. */
object b_2 {
    /**
     * Encodes [input] from [pos] to [limit] (the whole text when [limit] is 0): the characters of
     * [encodeSet], control characters and non-ASCII text become %XX escapes of their UTF-8 bytes.
     * [flags] are the call site's options; the defaults are taken.
     */
    @JvmStatic
    fun b(input: String, pos: Int, limit: Int, encodeSet: String, flags: Int): String {
        val end = if (limit <= 0 || limit > input.length) input.length else limit
        val out = StringBuilder()
        var index = pos
        while (index < end) {
            val codePoint = input.codePointAt(index)
            val text = String(Character.toChars(codePoint))
            if (codePoint < 0x20 || codePoint >= 0x7f || encodeSet.indexOf(codePoint.toChar()) >= 0) {
                for (byte in text.toByteArray(Charsets.UTF_8)) {
                    out.append('%').append("%02X".format(byte.toInt() and 0xff))
                }
            } else {
                out.append(text)
            }
            index += Character.charCount(codePoint)
        }
        return out.toString()
    }
}

/** A request body of the first [size] bytes of [bytes], of [mediaType] when known. */
fun v_2(mediaType: MediaType?, size: Int, bytes: ByteArray): RequestBody = bytes.toRequestBody(mediaType, 0, size)
