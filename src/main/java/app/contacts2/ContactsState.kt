package app.contacts2

/**
 * The contact list presenter's combined state: the registration status ([first]) and the contacts
 * loaded so far ([second], a ContactListState), as the search screen hands them to its list.
 */
data class ContactsState(val first: Any, val second: Any) {
    /** The contacts gathered so far; none before the first load. */
    val contacts: List<*> get() = (second as? ContactListState)?.contacts ?: emptyList<Any>()

    /** The registration status the state was combined with. */
    val sessions: Any get() = first

    /** The combined state carries no search text: the list keeps what is typed in its field. */
    val searchText: String? get() = null
}
