/*
 * Pairs the current queues with the search text typed at that moment.
 */
package app.agentlist

data class QueueData(val items: List<QueueItem>, val searchText: String)
