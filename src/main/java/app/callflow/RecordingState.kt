package app.callflow

/**
 * Whether a call is being recorded: OFF, ON, or PAUSED (recording on but paused). The paused flag
 * of a connection counts only while its recording is on.
 */
enum class RecordingState {
    OFF,
    ON,
    PAUSED,
}
