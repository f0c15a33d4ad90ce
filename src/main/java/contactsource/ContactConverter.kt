package contactsource

import com.telvafen.myphone.proto.Contact
import com.telvafen.syronor.contacts.ImmutableContact

/** Turns a contact the server sent into the app's immutable contact (the contact repository). */
interface ContactConverter {
    fun convert(contact: Contact): ImmutableContact
}
