package app.queues

/** A queue picked in the queue list: its id and its number. */
data class QueueSelection(val id: Int, val queue: String)
