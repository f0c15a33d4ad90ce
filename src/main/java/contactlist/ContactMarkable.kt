package contactlist

import com.telvafen.syronor.contacts.ImmutableContact

/** A list row that a context menu can be opened for: it carries the contact it shows. */
interface ContactMarkable {
    val value: ImmutableContact
}
