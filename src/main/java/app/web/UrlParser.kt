package app.web

import app.net.ServerUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** Reads a server address written in the settings (with its protocol prefix). */
object UrlParser {

    /** The address as a [ServerUrl], or null when it is no valid http or https URL. */
    @JvmStatic
    fun parse(address: String): ServerUrl? = address.trim().toHttpUrlOrNull()?.let { ServerUrl(it) }
}
