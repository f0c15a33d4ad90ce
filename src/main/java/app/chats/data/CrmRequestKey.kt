package app.chats.data

/**
 * Key of a CRM contacts request: the lookup text and the number of results.
 */
data class CrmRequestKey(val lookup: String, val count: Int)
