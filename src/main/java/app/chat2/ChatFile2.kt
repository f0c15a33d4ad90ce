/*
 * Holds one chat attachment as an immutable value: its name, size, link, state, preview flag,
 * optional dimensions, media type and duration.
 */
package app.chat2

import java.util.Optional
import kotlin.time.Duration

data class ChatFile2(
    val name: String,
    val size: Long,
    val link: String,
    val state: ChatFileState,
    val hasPreview: Boolean,
    val dimensions: Optional<*>,
    val mediaType: MediaType,
    val duration: Duration
) {
    /**
     * The printed text names the type ChatFile, not ChatFile2, so log output shows that name.
     */
    override fun toString(): String =
        "ChatFile(name=$name, size=$size, link=$link, state=$state, hasPreview=$hasPreview, dimensions=$dimensions, mediaType=$mediaType, duration=$duration)"
}
