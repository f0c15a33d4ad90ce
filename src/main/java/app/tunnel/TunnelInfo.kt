package app.tunnel

import com.telvafen.vce.MediaMode

/**
 * The SIP line's tunnel as the app shows it: connected, secured, and its media mode (null while
 * there is no line).
 */
data class TunnelInfo(
    val connected: Boolean,
    val secured: Boolean,
    val mediaMode: MediaMode?,
) {
    companion object {
        /** No line: not connected, not secured. */
        @JvmField
        val EMPTY = TunnelInfo(false, false, null)
    }
}
