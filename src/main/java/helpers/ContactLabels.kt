package helpers

import com.telvafen.syronor.contacts.ImmutableContact

/** Labels for contacts shown on call screens. */
object ContactLabels {
    /** The name a call to this contact is shown under (the car list's one-number row). */
    @JvmStatic
    fun labelFor(contact: ImmutableContact): String = contact.displayName
}
