package support

import com.telvafen.syronor.contacts.ImmutableContact

/** The name a call shows for a contact. */
object ContactNames {
    /** The contact's display name, else its first and last name, else its company. */
    @JvmStatic
    fun displayNameOf(contact: ImmutableContact): String {
        if (contact.displayName.isNotBlank()) return contact.displayName.trim()
        val fullName = listOf(contact.firstName, contact.lastName).filter { it.isNotBlank() }.joinToString(" ") { it.trim() }
        return fullName.ifEmpty { contact.company.trim() }
    }
}
