package app.audio

/**
 * What an audio-focus request is for: the ringtone of an incoming call, or the speech of a call.
 */
enum class AudioFocusPurpose {
    RINGTONE,
    SPEECH,
}
