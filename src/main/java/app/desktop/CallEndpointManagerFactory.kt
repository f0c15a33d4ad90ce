package app.desktop

import telecom.AudioStateManager
import telecom.TcConnection2

/**
 * Makes the audio state manager of one connection, following the call endpoints (Android 14 and later); TcConnection2
 * asks for it in its constructor.
 */
fun interface CallEndpointManagerFactory {
    fun create(connection: TcConnection2): AudioStateManager
}
