package recorder

/** Actions on the recorded file, sent to [RecordControllerImpl.actions]. */
enum class RecordAction {
    /** Deletes the recorded file. */
    Delete
}
