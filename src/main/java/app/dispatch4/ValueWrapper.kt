/*
 * Wraps a header value, hashing and printing it by its text.
 */
package app.dispatch4

import app.http2.HeaderValue

data class ValueWrapper(val value: HeaderValue) {

    override fun hashCode(): Int = value.text.hashCode()

    override fun toString(): String = value.text
}
