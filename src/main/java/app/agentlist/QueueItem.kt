package app.agentlist

/**
 * One queue as the server reports it: its id, number and name, and its agents in server order.
 */
data class QueueItem internal constructor(
    val id: Int,
    val number: String,
    val name: String,
    internal val agents: List<Agent>
)

/** The queue mapper's name for a queue row (id, number, name, agents). */
typealias Pair4 = QueueItem
