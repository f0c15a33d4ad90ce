package app.media2

/**
 * The mode of a chat's voice-note area: Idle, recording (Recording) or playing back the recorded
 * note (Playback).
 */
interface VoiceNoteMode

/** Nothing is recorded or played. */
object Idle : VoiceNoteMode {
    override fun toString(): String = "Idle"
}

/** A voice note is being recorded. */
object Recording : VoiceNoteMode {
    override fun toString(): String = "Recording"
}
