package app.http

import app.net.ServerUrl

/**
 * The three server endpoints a client talks to, grouped so they travel together.
 */
data class UrlSet(
    val baseUrl: ServerUrl,
    val myPhoneUrl: ServerUrl,
    val myPhoneStreamUrl: ServerUrl,
) {
    /** The address a login asks for its token at (the base url), under the name the login reads. */
    val urls: ServerUrl get() = baseUrl
}
