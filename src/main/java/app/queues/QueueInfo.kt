package app.queues

/** One queue as the queue screens hold it; its extension number picks the queue's calls. */
data class QueueInfo(val extension: String)
