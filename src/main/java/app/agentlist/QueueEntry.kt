package app.agentlist

/**
 * A queue row as AgentComparator's other kinds order it: by its sort key (the queue number read
 * as a number).
 */
interface QueueEntry {
    val sortKey: Int
}
