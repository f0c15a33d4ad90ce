package app.queues

/** One chat queue as the server lists it, found by its id [a] (IdPredicateFunction kind 2). */
data class ChatQueue(val a: Int)
