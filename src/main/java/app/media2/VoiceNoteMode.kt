package app.media2

/**
 * The mode of a chat's voice-note area: Idle, recording (ModeMapper) or playing back the recorded
 * note (Playback).
 */
interface VoiceNoteMode

/** Nothing is recorded or played. */
object Idle : VoiceNoteMode {
    override fun toString(): String = "Idle"
}

/** A voice note is being recorded. */
object ModeMapper : VoiceNoteMode {
    override fun toString(): String = "Recording"
}
