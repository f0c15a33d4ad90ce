package app.contacts2

import com.telvafen.syronor.contacts.ImmutableContact
import com.telvafen.syronor.util.images.DrawableEntity
import com.telvafen.syronor.util.images.DrawableEntityLite

/**
 * A contact row; the provider icon defaults to empty.
 */
data class ContactItem(
    val contact: ImmutableContact,
    val providerIcon: DrawableEntityLite = DrawableEntity.Empty,
    val showDeleteButton: Boolean
) : ContactItemMarker, LabelProvider {
    /**
     * Taken from the contact once at construction and used as the row label.
     */
    val uniqueId = contact.uniqueIdentifier

    override fun getLabel(): String = uniqueId

    /**
     * Written by hand so the derived uniqueId is left out of the string.
     */
    override fun toString(): String =
        "Contact(contact=$contact, providerIcon=$providerIcon, showDeleteButton=$showDeleteButton)"

    /**
     * The form with a mask of the parameters left at their defaults (bit 2: [showDeleteButton],
     * which is then off), as the forwarding destination's extension list builds its rows.
     */
    constructor(contact: ImmutableContact, providerIcon: DrawableEntityLite, defaults: Int) :
        this(contact, providerIcon, false)
}
