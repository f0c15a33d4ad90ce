package app.audio

/**
 * Names what the audio player plays (a recording's or voicemail's Uri, a chat's voice note), so a
 * screen can tell whether the current playback is its own. Implementations compare by value.
 */
interface Tag
