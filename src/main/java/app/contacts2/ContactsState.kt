package app.contacts2

/**
 * The contact list presenter's combined state: the registration status ([first]) and its search's
 * list data ([second], a ContactListData), as the search screen hands them to its list.
 */
data class ContactsState(val first: Any, val second: Any) {
    /** The search's list data (its contacts and view mode). */
    val contacts: Any get() = second

    /** The registration status the state was combined with. */
    val sessions: Any get() = first

    /** The combined state carries no search text: the list keeps what is typed in its field. */
    val searchText: String? get() = null
}
