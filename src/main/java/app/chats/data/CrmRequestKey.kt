package app.chats.data

/**
 * Key of a CRM contacts request: the lookup text and the number of results.
 */
data class CrmRequestKey(val lookup: String, val count: Int) {
    /** The lookup text, as the CRM search request sends it. */
    val query: String get() = lookup
}
