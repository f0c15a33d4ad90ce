package support

import android.media.AudioFocusRequest

/**
 * Holds what an audio focus request for a call needs: the platform's audio manager (null where
 * the device has none) and the request made last, kept so it can be abandoned later; it is cleared
 * when the request fails.
 */
class AudioFocusRequester(val audioManager: Any?) {
    var focusRequest: AudioFocusRequest? = null
}
