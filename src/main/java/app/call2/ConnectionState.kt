/*
 * Immutable connection snapshot; DEFAULT is disconnected and unsecured, with MediaMode(true,
 * true).
 */
package app.call2

import com.telvafen.vce.MediaMode

data class ConnectionState(
        val connected: Boolean,
        val secured: Boolean,
        val mediaMode: MediaMode
) {
    companion object {
        val DEFAULT = ConnectionState(false, false, MediaMode(true, true))
    }
}
