package app.chats.data

/**
 * One page of a phonebook lookup: the contacts found, the offset the next page starts at, and
 * whether the server has no more to give.
 */
data class ContactsPage(
    val newOffset: Int,
    val contacts: List<*>,
    val noMore: Boolean,
) {
    /** Where the next page starts, as the contacts response names it. */
    val cursorPosition: Int get() = newOffset

    val isAllLoaded: Boolean get() = noMore
}
