package app.contacts2

import app.http.UrlSet
import com.telvafen.myphone.proto.Contact
import com.telvafen.syronor.contacts.ImmutableContact
import io.reactivex.rxjava3.core.Single

/**
 * The phone system's contacts as the rest of the app asks for them: turning server contacts into
 * ImmutableContact, resolving one against presence, and paged server searches. ContactRepository
 * is the implementation that the component builds (contactsServiceProvider).
 */
interface ContactsService {

    /** Turns a server contact into an ImmutableContact with the current session's settings. */
    fun toImmutableContact(src: Contact): ImmutableContact

    fun convert(contact: Contact): ImmutableContact = toImmutableContact(contact)

    fun fromProto(contact: Contact): ImmutableContact = toImmutableContact(contact)

    /** A contact that a chat recipient carries (by id, so no search is needed). */
    fun lookupById(
        contact: Contact,
        phonebookSettings: Any?,
        myExtension: String,
        allowPersonalContacts: Boolean,
        useLocalContacts: Boolean
    ): Single<ImmutableContact> = Single.fromCallable { toImmutableContact(contact) }

    /** Resolves a server contact, with its presence for local users; emits an Optional. */
    fun resolveContact(
        src: Contact,
        urlBase: UrlSet?,
        myExtension: String,
        familyNameFirst: Boolean,
        contactFlag: Boolean
    ): Single<Any>

    /** One page of a server search, from offset. */
    fun requestServerContacts(request: SearchParams, offset: Int): Single<Any>

    companion object {
        const val TAG = "Dialer.ContactsService"
    }
}
