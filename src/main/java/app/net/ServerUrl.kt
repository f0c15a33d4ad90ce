package app.net

import okhttp3.HttpUrl

/**
 * An address on the phone-system server, kept as a parsed OkHttp URL.
 */
data class ServerUrl(val httpUrl: HttpUrl) {
    override fun toString(): String = httpUrl.toString()
}
