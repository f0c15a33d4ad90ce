package app.dispatch

/**
 * The origin a [TransactionScope] reports; UNKNOWN when there is no delegate to ask.
 */
enum class TaskOrigin {
    UNKNOWN,
}
