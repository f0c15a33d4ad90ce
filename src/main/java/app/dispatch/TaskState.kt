package app.dispatch

/**
 * The state a [TransactionScope] reports; UNKNOWN when there is no delegate to ask.
 */
enum class TaskState {
    UNKNOWN,
}
