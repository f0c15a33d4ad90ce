package app.dispatch4

import okhttp3.HttpUrl

/** A callback address known to use https (see parseSecureUrl, which upgrades plain http). */
data class SecureUrl(val url: HttpUrl) {
    override fun toString(): String = url.toString()
}
