package playback

/** The log tag of audio focus requests. */
object AudioFocusLog {
    const val TAG = "VoipClient.AudioFocus"
}
