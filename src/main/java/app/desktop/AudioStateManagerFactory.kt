package app.desktop

import telecom.AudioStateManager
import telecom.TcConnection2

/**
 * Makes the audio state manager of one connection, following the platform's audio state (CallAudioState); TcConnection2
 * asks for it in its constructor.
 */
fun interface AudioStateManagerFactory {
    fun create(connection: TcConnection2): AudioStateManager
}
