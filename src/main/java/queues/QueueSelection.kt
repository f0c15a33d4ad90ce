package queues

/** The queue picked on the queue management screen: its id and its number. */
data class QueueSelection(val queueId: Int, val queueNumber: String)
