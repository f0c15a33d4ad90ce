package app.audio

/**
 * State of the audio player (voicemail, recording and voice-note playback): nothing loaded or
 * stopped, playing, paused, or failed.
 */
enum class PlaybackState {
    Idle,
    Playing,
    Paused,
    Error,
}
