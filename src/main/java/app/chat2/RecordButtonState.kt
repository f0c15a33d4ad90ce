package app.chat2

/** What the chat's record button does when pressed now: start a voice note, or stop it. */
enum class RecordButtonState {
    Start,
    Stop
}
