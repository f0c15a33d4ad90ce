/*
 * Holds one result of contacts, the cursor position it belongs to and whether all contacts are
 * loaded. Equality and hashing use all three fields, so two results differing only in cursor
 * position are not equal.
 */
package app.contacts2

import com.telvafen.syronor.contacts.ImmutableContact

class ContactsResponse(val cursorPosition: Int, val contacts: List<ImmutableContact>, val isAllLoaded: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactsResponse) return false
        return contacts == other.contacts && isAllLoaded == other.isAllLoaded && cursorPosition == other.cursorPosition
    }

    /**
     * The fields are combined with the usual multiply-by-31 scheme in the same order as equals
     * compares them.
     */
    override fun hashCode(): Int =
        (contacts.hashCode() * 31 + isAllLoaded.hashCode()) * 31 + cursorPosition.hashCode()

    /** Whether this source's contacts are all loaded (the merged portion keeps it per source). */
    val state: Boolean get() = isAllLoaded

    override fun toString(): String =
        "ContactsResponse(contacts=$contacts, isAllLoaded=$isAllLoaded, cursorPosition=$cursorPosition)"

    companion object {
        /**
         * EMPTY has cursor 0 and no contacts, and is marked as fully loaded.
         */
        val EMPTY = ContactsResponse(0, emptyList(), true)
    }
}
