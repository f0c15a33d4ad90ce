package app.dispatch

/**
 * The type a [TransactionScope] reports; UNKNOWN when there is no delegate to ask.
 */
enum class TaskType {
    UNKNOWN,
}
