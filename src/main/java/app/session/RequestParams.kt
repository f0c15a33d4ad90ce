/*
 * Holds extra request headers and read and connect timeouts. Equality compares all three. DEFAULT
 * has no headers and 20-second timeouts.
 */
package app.session

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

data class RequestParams(
    val headers: Map<String, String>,
    val readTimeout: Duration,
    val connectTimeout: Duration,
) {
    companion object {
        @JvmField
        val DEFAULT = RequestParams(
            headers = emptyMap(),
            readTimeout = 20.seconds,
            connectTimeout = 20.seconds
        )
    }
}
