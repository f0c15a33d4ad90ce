package app.chats.data

/**
 * The paging data of one list request: where the page starts and whether more entries follow.
 * A page of entries takes both from the query that produced it (MultiHandler, arm 17).
 */
data class EntriesQuery(val offset: Int, val hasMore: Boolean)
