package app.contacts2

import com.telvafen.syronor.contacts.ImmutableContact
import contactlist.ContactMarkable

/**
 * A contact as one row of a list shows it: labelled by the contact's unique identifier, and the
 * contact a context menu opened on the row is built for.
 */
data class ImmutableContactView(val contact: ImmutableContact) : ContactMarkable, LabelProvider {
    override val value: ImmutableContact
        get() = contact

    override fun getLabel(): String = contact.uniqueIdentifier
}
