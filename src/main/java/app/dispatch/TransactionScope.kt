package app.dispatch

/**
 * Timing and state of one captured step: when it happened, the information it carries, and the
 * origin, type and state it reports (UNKNOWN when nothing better is known).
 */
interface TransactionScope {
    val timestamp: Long

    val info: TaskInfo

    fun getOrigin(): TaskOrigin

    fun getType(): TaskType

    fun getState(): TaskState
}
