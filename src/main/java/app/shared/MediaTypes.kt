package app.shared

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/** Media types of request bodies, read from their text form. */
object MediaTypes {
    /** The media type [text] names, such as "application/octet-stream"; a malformed one throws IllegalArgumentException. */
    fun parse(text: String): MediaType = text.toMediaType()
}
