package app.chat2

/** The replied messages fetched ahead for the open conversation, as one ChatUpdate. */
data class PrefetchedUpdate(val messages: List<*>) : ChatUpdate

/** The prefetched update under the name the message mappers build it by. */
typealias MarkedAsUnreadOperator = PrefetchedUpdate
