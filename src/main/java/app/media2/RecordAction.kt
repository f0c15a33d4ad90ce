package app.media2

/**
 * What the chat's voice-note recorder is asked to do (ChatMediaViewModel's actions, carried out in
 * this order by ActionHandler kind 2): start recording, stop it and show the recording for
 * playback, drop the recording silently, or finish (stop the recording and the player, back to
 * idle, as after sending).
 */
enum class RecordAction {
    StartRecord,
    StopRecord,
    DeleteRecord,
    Finish,
}
