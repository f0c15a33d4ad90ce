package app.contacts2

import com.telvafen.syronor.contacts.ImmutableContact
import contactlist.ContactMarkable

/**
 * Carries the contact a context menu entry acts on.
 */
data class ContextMenuAction(val contact: ImmutableContact) : ContactMarkable {
    /** The contact the context menu is opened for. */
    override val value: ImmutableContact
        get() = contact
}
