package app.recorder

/** Commands sent to the record controller's [recorder.RecordControllerImpl.commands]. */
enum class RecordCommand {
    /** Starts recording a new voice note. */
    Start,
    /** Stops and keeps the recorded file. */
    StopRecord,
    /** Stops and drops the recorded file, without the stop feedback. */
    StopSilently
}
